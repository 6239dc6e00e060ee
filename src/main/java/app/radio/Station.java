/*
 * Holds one station's id, name, streams and icon path, and chooses which stream to play: the one
 * at preferredIndex when it is set, otherwise the one whose bitrate is nearest 128. The logo is
 * offered as a content uri under the app's logoprovider authority, or decoded from the
 * iconPath.webp asset and held through a SoftReference, so the collector may drop it and a later
 * call then decodes it again.
 */
package app.radio;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.List;

public class Station {
	public static class Stream {
		public final int bitrate;
		public final String url;
		public Stream( int bitrate, String url ) {
			this.bitrate = bitrate;
			this.url = url;
		}
	}

	public final String stationId;
	public final String name;
	public final List<Stream> streams;
	public final String iconPath;

	public SoftReference<Bitmap> logoCache;
	/**
	 * A value of -1 means no choice has been made, so getPreferredStream picks by bitrate; any
	 * other value must be a valid index into streams.
	 */
	public int preferredIndex = -1;
	public int pendingIndex;

	public Station( String stationId, String name, List<Stream> streams, String iconPath ) {
		this.stationId = stationId;
		this.name = name;
		this.streams = streams;
		this.iconPath = iconPath;
	}

	/**
	 * The uri uses the content scheme, the package name plus .logoprovider as authority, and
	 * iconPath as one path segment, which appendPath encodes, so a slash in it stays inside that
	 * segment.
	 */
	public Uri getLogoUri( Context context ) {
		return new Uri.Builder().scheme( ContentResolver.SCHEME_CONTENT )
				.authority( context.getPackageName() + ".logoprovider" )
				.appendPath( iconPath ).build();
	}

	public Stream getPreferredStream()
	{
		if( preferredIndex != -1 ) {
			return streams.get( preferredIndex );
		}
		// find stream with bitrate closest to the default one
		final int DEFAULT_BITRATE = 128;
		// streams must not be empty, because get(0) throws on an empty list. With bitrates 64, 128
		// and 320 the loop picks 128; with 96 and 160 both are 32 away, and the strict comparison
		// keeps the earlier one, 96.
		Stream best = streams.get( 0 );
		for( Stream stream : streams ) {
			if( Math.abs( stream.bitrate - DEFAULT_BITRATE ) < Math.abs( best.bitrate - DEFAULT_BITRATE ) ) {
				best = stream;
			}
		}
		return best;
	}

	public String getStreamUrl()
	{
		return getPreferredStream().url;
	}

	@Override
	public String toString()
	{
		return name + " icon:" + iconPath;
	}

	@Nullable
	public Bitmap loadLogo( Context context ) {
		// A cached bitmap that the collector has not cleared is returned without reading assets.
		if( logoCache != null ) {
			Bitmap bitmap = logoCache.get();
			if( bitmap != null ) {
				return bitmap;
			}
		}
		if( iconPath == null ) {
			return null;
		}

		Bitmap bitmap = null;
		AssetManager assets = context.getAssets();
		try {
			Bitmap decoded;
			// A missing or unreadable asset is logged and gives null. decodeStream can also return
			// null, and null is never cached, so the next call tries again.
			try( InputStream in = assets.open( iconPath + ".webp" ) ) {
				decoded = BitmapFactory.decodeStream( in );
			}
			bitmap = decoded;
		}catch( IOException e ) {
			Log.w( "RadioStation", "Error loading thumb for " + name, e );
		}
		StringBuilder sb = new StringBuilder();
		sb.append( name );
		if( bitmap != null ) {
			sb.append( " " ).append( bitmap.getWidth() ).append( "x" ).append( bitmap.getHeight() );
			Log.d( "RadioStation", sb.toString() );
			logoCache = new SoftReference<>( bitmap );
		} else {
			sb.append( " null" );
			Log.d( "RadioStation", sb.toString() );
		}
		return bitmap;
	}
}
