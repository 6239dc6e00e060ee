/*
 * Holds stations, whose a() returns the favorites from FavoritesManager.getInstance for the
 * application. The application, not an activity, is captured for that lookup.
 */
package app.radio;

import android.annotation.SuppressLint;
import android.app.Application;

import java.util.List;

public class StationsViewModel extends c.m.a {
	public final c.m.d_2<List<Station>> stations;

	@SuppressLint( "RestrictedApi" )
	public StationsViewModel( final Application application ) {
		super( application );
		stations = new c.m.d_2<List<Station>>() {
			@Override
			protected List<Station> a() {
				return FavoritesManager.getInstance( application ).getFavorites();
			}
		};
	}
}
