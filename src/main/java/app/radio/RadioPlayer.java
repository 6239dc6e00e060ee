/*
 * Drives a single shared radio playback. The public methods update state, streamTitle and
 * currentStation on the caller's thread, report the change, and queue one task on a private
 * HandlerThread. Each call removes the still-pending task before posting, so only the newest
 * request reaches the worker. StartTask drops any earlier player, builds a media source and a new
 * player, prepares it, and attaches a listener that maps its playback states to STATE_* values and
 * RadioService intents; StopTask drops the player and sends the stopped state. state and
 * streamTitle are written both from the caller's thread and from the worker thread.
 */
package app.radio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.briralor.radioplayer.RadioService;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import d.c.a.b.m0;
import d.c.a.b.p0;
import d.c.a.b.q0;

public class RadioPlayer {
	/**
	 * The constructor starts the worker thread, so the thread exists as soon as this instance is
	 * created.
	 */
	public static final RadioPlayer instance = new RadioPlayer();

	public final Handler mainHandler = new Handler( Looper.getMainLooper() );
	/**
	 * Runs StartTask and StopTask one at a time, in posting order, on the thread started in the
	 * constructor.
	 */
	public final Handler workerHandler;

	public p0 player;
	/**
	 * Holds one of the STATE_* values once a start or stop has run; before that it is 0, which
	 * stop() does not treat as stopped.
	 */
	public int state = 0;
	public Station currentStation;
	public String streamTitle;
	/**
	 * The last task posted to workerHandler, kept so that the next start or stop can remove it if
	 * it has not run yet.
	 */
	public Runnable pendingTask;

	public interface StateListener {
	}

	/**
	 * When null, notifyStateChanged posts nothing.
	 */
	public StateListener listener;

	/**
	 * Built by startStation with the application context and run on the worker thread. The outer
	 * player, state and streamTitle it writes are also written by the public methods.
	 */
	public class StartTask implements Runnable {
		public final Context context;
		public final Station station;
		public final RadioPlayer radioPlayer = RadioPlayer.this;

		public StartTask( Context context, Station station ) {
			this.context = context;
			this.station = station;
		}

		@Override public void run() {
			// Any player from an earlier start goes through q(false) and o() and is then dropped,
			// so the player field never refers to two instances across a switch.
			if( player != null ) {
				player.q( false );
				player.o();
				player = null;
			}

			Intent intent = new Intent( context, RadioService.class );
			intent.putExtra( "station", station.name );
			intent.putExtra( "state", STATE_BUFFERING );
			// Tells RadioService the station is buffering before the stream is opened.
			c.h.d.a.c( context, intent );

			// getStreamUrl gives the stream at preferredIndex, or the one whose bitrate is nearest
			// 128.
			String streamUrl = station.getStreamUrl();

			d.c.a.b.d1.n dataSourceFactory = new d.c.a.b.d1.n( "Radio-player" );
			d.c.a.b.z0.k mediaSource;
			// Only urls ending in .m3u8 take the HLS branch. The check is case-sensitive and
			// covers the whole string, so a url such as list.m3u8?x=1 takes the other branch.
			if( streamUrl.endsWith( ".m3u8" ) ) {
				HlsMediaSource.Factory factory = new HlsMediaSource.Factory( dataSourceFactory );
				Uri uri = Uri.parse( streamUrl );
				// The HLS source is assembled from the factory's own fields, with a new playlist
				// tracker built from the same data source factory, load error policy and parser
				// factory.
				d.c.a.b.z0.g0.i hlsDataSourceFactory = factory.a_4;
				d.c.a.b.z0.g0.j extractorFactory = factory.b;
				d.c.a.b.z0.o loaderFactory = factory.e;
				d.c.a.b.v0.f_2 drmSessionManager = factory.f;
				d.c.a.b.d1.t loadErrorPolicy = factory.g;
				d.c.a.b.z0.g0.t.h playlistParserFactory = factory.c;
				d.c.a.b.z0.g0.t.c_2 playlistTracker = new d.c.a.b.z0.g0.t.c_2( hlsDataSourceFactory, loadErrorPolicy,
						playlistParserFactory );
				int metadataType = factory.h;
				mediaSource = new HlsMediaSource( uri, hlsDataSourceFactory, extractorFactory, loaderFactory,
						drmSessionManager, loadErrorPolicy, playlistTracker, false, metadataType, false, null, null );
			}
			else { // else we support all other types, ultimately anything besides HLS
				d.c.a.b.w0.e_2 extractorsFactory = new d.c.a.b.w0.e_2();

				mediaSource = new d.c.a.b.z0.v( Uri.parse( streamUrl ), dataSourceFactory, extractorsFactory,
						d.c.a.b.v0.f_2.a_4,
						new d.c.a.b.d1.o(), null, 1048576, null
				);
			}

			// RadioRenderersFactory adds a renderer built with IcyExtractorFactory, which is how
			// application/x-icy metadata reaches IcyMetadataParser.
			RadioRenderersFactory renderersFactory = new RadioRenderersFactory( context );

			p0.b_2 builder = new p0.b_2(
					context,
					renderersFactory );
			d.c.a.b.b1.c_2 selector = new d.c.a.b.b1.c_2( context );
			c.r.a.e( !builder.i );
			builder.d_4=selector;
			c.r.a.e( !builder.i );
			builder.i = true;
			p0 newPlayer = new p0( builder.a, builder.b, builder.d_4, builder.e,
					builder.f, builder.g, builder.c, builder.h );

			// music content, media usage
			d.c.a.b.t0.i audioAttributes = new d.c.a.b.t0.i( 2, 0, 1, 1, null );
			// When B is false, this block applies the music attributes to the new player.
			// Renderers whose p() returns 1 each get a message carrying them, each audio listener
			// in g receives them through k, and the focus manager o recomputes its gain before r
			// is called.
			newPlayer.s();
			// Used at prepare time below when playWhenReady is false.
			int playerCommand = -1;
			if( !newPlayer.B ) {
				if( !d.c.a.b.e1.y.a( newPlayer.v, audioAttributes ) ) {
					newPlayer.v = audioAttributes;
					for( m0 renderer : newPlayer.b ) {
						if( renderer.p() == 1 ) {
							d.c.a.b.k0 message = newPlayer.c_4.l( renderer );
							message.e( 3 );
							c.r.a.e( !message.h );
							message.e = audioAttributes;
							message.c();
						}
					}
					for( d.c.a.b.t0.k audioListener : newPlayer.g ) {
						audioListener.k( audioAttributes );
					}
				}
				d.c.a.b.o audioFocusManager = newPlayer.o;
				boolean playWhenReady = newPlayer.f();
				int playbackState = newPlayer.b();
				int focusCommand;
				// The labelled block lets the branch that has already asked audioFocusManager.b()
				// leave early; every other path reaches the playback-state checks below.
				focus: {
					if( !d.c.a.b.e1.y.a( audioFocusManager.d_4, audioAttributes ) ) {
						audioFocusManager.d_4 = audioAttributes;
						int focusGain;
						// The attributes' c field picks focusGain. An unlisted value is logged and
						// falls into case 3, giving 0. Case 11 gives 2 only when a is 1 and
						// otherwise falls through to 3, and case 16 gives 4 or 2 depending on
						// e1.y.a_4.
						switch( audioAttributes.c ) {
							case 0:
								Log.w( "AudioFocusManager",
										"Specify a proper usage in the audio attributes for audio focus handling. Using AUDIOFOCUS_GAIN by default." );
								focusGain = 1;
								break;
							case 1:
							case 14:
								focusGain = 1;
								break;
							case 2:
							case 4:
								focusGain = 2;
								break;
							default:
								Log.w( "AudioFocusManager", "Unidentified audio usage: " + audioAttributes.c );
								// falls through
							case 3:
								focusGain = 0;
								break;
							case 11:
								if( audioAttributes.a == 1 ) {
									focusGain = 2;
									break;
								}
								// falls through
							case 5:
							case 6:
							case 7:
							case 8:
							case 9:
							case 10:
							case 12:
							case 13:
								focusGain = 3;
								break;
							case 16:
								if( d.c.a.b.e1.y.a_4 >= 19 ) {
									focusGain = 4;
									break;
								}
								focusGain = 2;
								break;
						}
						audioFocusManager.f = focusGain;
						c.r.a.c( focusGain == 1 || focusGain == 0,
								"Automatic handling of audio focus is only available for USAGE_MEDIA and USAGE_GAME." );
						if( playWhenReady && ( playbackState == 2 || playbackState == 3 ) ) {
							focusCommand = audioFocusManager.b();
							break focus;
						}
					}
					// With playbackState 1, b() is not called: the command is 1 if playWhenReady
					// is set and -1 otherwise. In other states b() is asked only when
					// playWhenReady is set.
					if( playbackState == 1 ) {
						if( playWhenReady ) {
							focusCommand = 1;
						}
						else {
							focusCommand = -1;
						}
					}
					else if( playWhenReady ) {
						focusCommand = audioFocusManager.b();
					}
					else {
						focusCommand = -1;
					}
				}
				newPlayer.r( newPlayer.f(), focusCommand );
			}
			player = newPlayer;

			player.i_2.add( new MetadataListener( this ) );

			// Only e is handled here; every other callback forwards to the matching static method
			// on i0 with the same arguments.
			d.c.a.b.j0.a eventListener = new d.c.a.b.j0.a(){

				@Override
				public void e( boolean playWhenReady, int playbackState ) {
					// playbackState 2 gives STATE_BUFFERING. State 3 gives STATE_PLAYING when
					// playWhenReady is set and STATE_STOPPED otherwise, and any other value gives
					// STATE_STOPPED. The buffering and playing intents carry the station and title
					// through c.h.d.a.c, while the stopped ones carry only the state and use
					// startService.
					switch( playbackState ) {
						case 2:
							// The title is cleared before the intent is built, so the buffering
							// intent always carries a null title.
							streamTitle = null;
							state = STATE_BUFFERING;
							Intent bufferingIntent = new Intent( context, RadioService.class );
							bufferingIntent.putExtra( "station", station.name );
							bufferingIntent.putExtra( "stream_title", streamTitle );
							bufferingIntent.putExtra( "state", state );
							c.h.d.a.c( context, bufferingIntent );
							break;
						case 3:
							if( playWhenReady ) {
								state = STATE_PLAYING;
								Intent playingIntent = new Intent( context, RadioService.class );
								playingIntent.putExtra( "station", station.name );
								// The title sent here is whatever was last stored in streamTitle
								// since the last buffering state cleared it.
								playingIntent.putExtra( "stream_title", streamTitle );
								playingIntent.putExtra( "state", state );
								c.h.d.a.c( context, playingIntent );
							}
							else {
								state = STATE_STOPPED;
								streamTitle = null;
								Intent stoppedIntent = new Intent( context, RadioService.class );
								stoppedIntent.putExtra( "state", STATE_STOPPED );
								context.startService( stoppedIntent );
							}
							break;
						default:
							state = STATE_STOPPED;
							streamTitle = null;
							Intent idleIntent = new Intent( context, RadioService.class );
							idleIntent.putExtra( "state", STATE_STOPPED );
							context.startService( idleIntent );
							break;
					}
					// Runs for every playback state, after state and the service intent have been
					// updated.
					notifyStateChanged();
					Log.d( "RadioPlayer", "changed state to " + playbackState + " playWhenReady: " + playWhenReady );
				}

				@Override
				public void A( boolean value ) {
					d.c.a.b.i0.a( this, value );
				}

				@Override
				public void d( int reason ) {
					d.c.a.b.i0.d( this, reason );
				}

				@Override
				public void f( boolean value ) {
					d.c.a.b.i0.b( this, value );
				}

				@Override
				public void h( int mode ) {
					d.c.a.b.i0.f( this, mode );
				}

				@Override
				public void m( d.c.a.b.z0.c0 trackGroups, d.c.a.b.b1.h trackSelections ) {
					d.c.a.b.i0.i( this, trackGroups, trackSelections );
				}

				@Override
				public void r( d.c.a.b.h0 parameters ) {
					d.c.a.b.i0.c( this, parameters );
				}

				@Override
				public void t( d.c.a.b.v error ) {
					d.c.a.b.i0.e( this, error );
				}

				@Override
				public void u() {
					d.c.a.b.i0.g( this );
				}

				@Override
				public void y( q0 timeline, int reason ) {
					d.c.a.b.i0.h( this, timeline, reason );
				}
			};
			player.s();
			player.c_4.h.addIfAbsent( new d.c.a.b.p.a( eventListener ) );

			// prepare the player with the new media source
			player.s();
			d.c.a.b.z0.s previousSource = player.x;
			if( previousSource != null ) {
				previousSource.c( player.m );
				player.m.I();
			}
			player.x = mediaSource;
			mediaSource.g( player.d_4, player.m );
			d.c.a.b.o audioFocus = player.o;
			boolean playWhenReadyNow = player.f();
			// When playWhenReady is already set, the focus manager's b() gives the command;
			// otherwise the -1 from playerCommand is used.
			int prepareCommand = playWhenReadyNow ? audioFocus.b() : playerCommand;
			player.r( player.f(), prepareCommand );
			d.c.a.b.x internalPlayer = player.c_4;
			d.c.a.b.g0 playbackInfo = internalPlayer.m( true, true, true, 2 );
			internalPlayer.n = true;
			internalPlayer.m++;
			internalPlayer.f.h.a.obtainMessage( 0, 1, 1, mediaSource ).sendToTarget();
			internalPlayer.s( playbackInfo, false, 4, 1, false );
			player.p( true );
			Log.i( "RadioPlayer", "start-runnable complete" );
			notifyStateChanged();
		}
	}

	public class StopTask implements Runnable {
		public final Context context;

		public StopTask( Context context ) {
			this.context = context;
		}

		/**
		 * Runs on the worker thread. The player is dropped, then RadioService gets STATE_STOPPED
		 * and state is set to match, replacing the STATE_BUFFERING that stop() set.
		 */
		@Override public void run() {
			if( player != null ) {
				player.q( false );
				player.o();
				player = null;
			}
			Intent intent = new Intent( context, RadioService.class );
			intent.putExtra( "state", STATE_STOPPED );
			context.startService( intent );
			state = STATE_STOPPED;
			Log.i( "RadioPlayer", "stop-runnable complete" );
			notifyStateChanged();
		}
	}

	/**
	 * The values are kept in state and sent as the state extra to RadioService; 0 is none of them.
	 */
	public static final int STATE_PLAYING = 1;
	public static final int STATE_BUFFERING = 2;
	public static final int STATE_STOPPED = 3;

	/**
	 * The worker thread is named RadioPlayer, and workerHandler posts to its looper.
	 */
	public RadioPlayer() {
		HandlerThread workerThread = new HandlerThread( "RadioPlayer" );
		workerThread.start();
		workerHandler = new Handler( workerThread.getLooper() );
	}

	/**
	 * A new PlayerStatusRunnable is posted to the main looper for each change. With no listener
	 * nothing is posted, and a listener set later does not receive earlier changes.
	 */
	public final void notifyStateChanged() {
		if( listener != null ) {
			mainHandler.post(
					new PlayerStatusRunnable(this) );
		}
	}

	/**
	 * Uses currentStation, or the station StationRepository.findLastStation returns when none is
	 * set; if neither yields a station, nothing happens.
	 */
	public void play( Context context ) {
		if( currentStation == null ) {
			currentStation = StationRepository.findLastStation( context );
		}
		if( currentStation != null ) {
			startStation( context, currentStation );
		}
	}

	/**
	 * State, title and notification change at once on the caller's thread, before the worker
	 * builds the player. The task keeps the application context, not the caller's, and the station
	 * is saved as the last station after the task is posted.
	 */
	public void startStation( Context context, Station info ) {
		Log.i( "RadioPlayer", "start " + info.name + "/" + info.getStreamUrl() );

		currentStation = info;
		state = STATE_BUFFERING;
		streamTitle = null;
		notifyStateChanged();

		// A start or stop that is posted but has not yet run is cancelled; a task already running
		// on the worker still finishes.
		workerHandler.removeCallbacks( pendingTask );
		pendingTask = new StartTask( context.getApplicationContext(), info );
		workerHandler.post( pendingTask );
		StationRepository.saveLastStation( context, info );
	}

	public void stop( Context context ) {
		// A second stop while stopped returns at once. Before any start, state is 0, not
		// STATE_STOPPED, so stop proceeds and sends the stopped intent.
		if( state == STATE_STOPPED ) {
			Log.i( "RadioPlayer", "stop, already stopped" );
			return;
		}
		Log.i( "RadioPlayer", "stop " + ( currentStation == null ? "" : currentStation.name + "/" + currentStation.getStreamUrl() ) );
		// STATE_BUFFERING is shown until StopTask runs and sets STATE_STOPPED.
		state = RadioPlayer.STATE_BUFFERING;
		streamTitle = null;
		notifyStateChanged();

		workerHandler.removeCallbacks( pendingTask );
		pendingTask = new StopTask( context.getApplicationContext() );
		workerHandler.post( pendingTask );
	}
}
