/*
 * Shows a grid of radio stations with a playback footer, and sends playback either to the shared
 * RadioPlayer or to a cast device. onCreate wires the views, the grid adapter, drag reordering of
 * favourites, the stations view model and the cast listeners. updateUi redraws the footer from
 * whichever side is playing, and it runs again from cast callbacks and after a remote load.
 * StationAdapter holds the favourites, the hidden stations and the visible list: refreshVisible
 * rebuilds the visible list from the first two, while SearchTask replaces it with matches computed
 * off the UI thread from a snapshot. Cast listeners are added in onCreate and onResume and taken
 * back in onPause and onDestroy, and in each of these the cast calls sit behind a null check on
 * the cast context.
 */
package com.briralor.radioplayer;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.radio.ClearSearchListener;
import app.radio.FavoriteAdder;
import app.radio.FavoriteRemover;
import app.radio.FavoritesManager;
import app.radio.FavoritesReplaceTask;
import app.radio.ImageLoader;
import app.radio.BitrateMenuListener;
import app.radio.CastSessionListener;
import app.radio.MainActivityObserver;
import app.radio.PlayButtonListener;
import app.radio.StopButtonListener;
import app.radio.RadioPlayer;
import app.radio.SearchExpandListener;
import app.radio.SpanCountUpdater;
import app.radio.StationClickListener;
import app.radio.StationLongClickListener;
import app.radio.StationPlayListener;
import app.radio.StationRepository;
import app.radio.StationsViewModel;
import app.radio.Station;

import c.b.c.h;
import c.m.a0;
import c.m.b0;
import c.m.d0;
import c.m.y;
import c.r.c.n;

import com.google.android.gms.cast.MediaInfo;

import d.c.a.c.c.s.d_2;
import d.c.a.c.c.s.i;
import d.c.a.c.c.s.j;
import d.c.a.c.c.s.k;
import d.c.a.c.c.s.m.p;
import d.c.a.c.c.s.m0;
import d.c.a.c.c.s.n0;
import d.c.a.c.c.s.t;

import java.lang.ref.WeakReference;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Registers itself as RadioPlayer's listener in onCreate and clears that registration in
 * onDestroy, so the shared player refers to it only while the activity is alive.
 */
public class MainActivity extends h implements RadioPlayer.StateListener {
    public static final int NO_SEARCH_DELAY;
    /**
     * The cast session as of the last updateCastState call, or null when there is none; updateUi
     * then draws from the local player instead.
     */
    public d_2 castSession;
    public k<d_2> sessionManagerListener;
    public TextView titleView;
    public TextView subtitleView;
    public View progressView;
    public View startButton;
    public View stopButton;
    public ImageView iconView;
    public View footerView;
    public MenuItem searchMenuItem;
    public ImageLoader imageLoader;
    public StationAdapter adapter;
    /**
     * Stays null when getting the cast context fails in onCreate, and onDestroy, onPause and
     * onResume each check it before touching cast objects.
     */
    public d.c.a.c.c.s.b_2 castContext;
    public d.c.a.c.c.s.e_2 castStateListener;
    /**
     * Set only when a session with a media client already existed during onCreate; onDestroy hands
     * the same object back to that client's s().
     */
    public d.c.a.c.c.s.m.h.a statusCallback;

    static {
        NO_SEARCH_DELAY = 0;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Log.i("RadioPlayer", "onCreate");
        // The "radio" channel is made only on API 26 and later, the first level with notification
        // channels. Importance none, with lights, vibration and badge all off, keeps it quiet.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("radio", this.getString(R.string.radio), NotificationManager.IMPORTANCE_NONE);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            NotificationManager manager = this.getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        this.titleView = this.findViewById(R.id.title);
        this.subtitleView = this.findViewById(R.id.subtitle);
        this.iconView = this.findViewById(R.id.icon);
        this.startButton = this.findViewById(R.id.start);
        this.stopButton = this.findViewById(R.id.stop);
        this.progressView = this.findViewById(R.id.progress);
        this.footerView = this.findViewById(R.id.footer);
        // Both buttons and the footer's long press get listeners that are handed this activity.
        this.startButton.setOnClickListener(new PlayButtonListener(this));
        this.stopButton.setOnClickListener(new StopButtonListener(this));
        this.footerView.setOnLongClickListener(new StationLongClickListener(this));
        RecyclerView stations = this.findViewById(R.id.stations);
        // Starts with three columns; SpanCountUpdater is given the layout manager and the list and
        // is registered for every global layout pass.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        stations.setLayoutManager(layoutManager);
        stations.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(layoutManager, stations));
        this.imageLoader = new ImageLoader(this);
        // Must exist before updateUi and the menu run, because both read the adapter field without
        // a null check.
        this.adapter = new StationAdapter();
        stations.setAdapter(this.adapter);
        n.d_2 callback = new n.d_2() {
            @Override
            public boolean c(RecyclerView.b0 holder) {
                // Favourite tiles move; the trailing row and the search's list do not.
                return !adapter.favoritesOnly && adapter.c(holder.getAdapterPosition()) == 0;
            }

            @Override
            public boolean d(RecyclerView.b0 from, RecyclerView.b0 to) {
                // A target row that may not move, such as the trailing row, refuses the drop, so a
                // tile can never be placed after it.
                if (!c(to)) {
                    return false;
                }
                // The same index pair moves the entry in both lists, which assumes they hold the
                // same order, as refreshVisible leaves them while favoritesOnly is off. Example:
                // dragging from 0 to 2 in A,B,C,D removes A to give B,C,D, then inserts it at 2 to
                // give B,C,A,D.
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                adapter.stations.add(toPosition, adapter.stations.remove(fromPosition));
                adapter.visibleStations.add(toPosition, adapter.visibleStations.remove(fromPosition));
                adapter.a.b();
                return true;
            }

            @Override
            public void a(RecyclerView.b0 holder) {
                // The drag has ended: the favourites are stored anew in their new order.
                FavoritesManager favoritesManager = FavoritesManager.getInstance(getBaseContext());
                // The list is copied, so the background task stores the order as it was at drop
                // time, unaffected by later edits made on the UI thread.
                favoritesManager.executor.submit(new FavoritesReplaceTask(favoritesManager, new ArrayList<>(adapter.stations)));
            }
        };
        n touchHelper = new n(callback);
        // Attach the touch helper to the station list
        RecyclerView previous = touchHelper.r;
        // Runs only when the helper is not bound to this list yet, so repeating the attach changes
        // nothing. When it was bound to a different list, that list first loses the helper, its
        // touch listener and its attach-listener entry, and the helper drops its pending
        // animations, selection, velocity tracker and gesture objects.
        if (previous != stations) {
            if (previous != null) {
                previous.e0(touchHelper);
                RecyclerView attached = touchHelper.r;
                RecyclerView.q touchListener = touchHelper.B;
                attached.q.remove(touchListener);
                if (attached.r == touchListener) {
                    attached.r = null;
                }
                List<RecyclerView.o> attachListeners = touchHelper.r.D;
                if (attachListeners != null) {
                    attachListeners.remove(touchHelper);
                }
                for (int index = touchHelper.p.size() - 1; index >= 0; index--) {
                    n.f_2 recoverAnimation = touchHelper.p.get(0);
                    touchHelper.m.a(recoverAnimation.e);
                }
                touchHelper.p.clear();
                touchHelper.x = null;
                touchHelper.y_2 = -1;
                VelocityTracker velocityTracker = touchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.t = null;
                }
                n.e_2 gestureListener = touchHelper.A;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    touchHelper.A = null;
                }
                if (touchHelper.z != null) {
                    touchHelper.z = null;
                }
            }
            // For the new binding, the swipe escape speeds come from dimension resources and the
            // slop from the list's ViewConfiguration. The helper then adds its touch listener B to
            // the list's q and adds itself to the list's D, which is created on first use.
            touchHelper.r = stations;
            Resources resources = stations.getResources();
            touchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            touchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            touchHelper.q = ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
            touchHelper.r.g(touchHelper);
            RecyclerView attached = touchHelper.r;
            RecyclerView.q touchListener = touchHelper.B;
            attached.q.add(touchListener);
            RecyclerView target = touchHelper.r;
            if (target.D == null) {
                target.D = new ArrayList<>();
            }
            target.D.add(touchHelper);
            // A fresh e_2 and the object built around it replace the ones that a detach clears.
            touchHelper.A = touchHelper.new e_2();
            touchHelper.z = new c.h.l.d_2(touchHelper.r.getContext(), touchHelper.A);
        }
        // castSession is still null at this point, so this first draw shows whatever the local
        // player holds at launch.
        this.updateUi();
        // From here the player reports its changes to this activity; onDestroy sets the listener
        // back to null.
        RadioPlayer.instance.listener = this;
        // Looks the stations view model up in the activity's store under a key made from the
        // class's canonical name, so repeated lookups in the same store return the same instance.
        c.m.e0 store = this.f();
        a0 factory = this.j();
        String canonicalName = StationsViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name, so they are rejected here.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        y model = store.a.get(key);
        // An existing instance is reused; when the factory is a d0, the instance is first passed
        // to its b.
        if (StationsViewModel.class.isInstance(model)) {
            if (factory instanceof d0) {
                ((d0) factory).b(model);
            }
        } else {
            // Otherwise a new instance is made, through c(key, class) when the factory is a b0,
            // and stored under the key. Any value it displaces from the map has a() called on it.
            model = factory instanceof b0 ? ((b0) factory).c(key, StationsViewModel.class) : factory.a(StationsViewModel.class);
            y replaced = store.a.put(key, model);
            if (replaced != null) {
                replaced.a();
            }
        }

        StationsViewModel viewModel = (StationsViewModel) model;
        // MainActivityObserver is handed this activity and registered on the stations live data,
        // with this activity as the owner.
        viewModel.stations.liveData.d(this, new MainActivityObserver(this));
        // Kept in a field because onResume adds and onPause removes this same object. onDestroy
        // also reads its statusCallback, which requires the field to hold a CastSessionListener.
        this.sessionManagerListener = new CastSessionListener(this);
        // Any failure is only logged; castContext then stays null and the cast set-up below is
        // skipped.
        try {
            this.castContext = d.c.a.c.c.s.b_2.b(this);
        } catch (Exception error) {
            Log.e("RadioPlayer", "Error getting cast context", error);
        }
        if (this.castContext != null) {
            // Picks up a session that already exists, so that the status callback below can be
            // registered on its media client.
            this.updateCastState();
            d_2 currentSession = this.castSession;
            if (currentSession != null) {
                d.c.a.c.c.s.m.h remoteMediaClient = currentSession.k();
                if (remoteMediaClient != null) {
                    Log.i("RadioPlayer", "cast: remoteMediaClient.registerCallback");
                    // Redraws the footer on every status update that the media client reports.
                    this.statusCallback = new d.c.a.c.c.s.m.h.a() {
                        @Override
                        public void a() {
                            Log.i("RadioPlayer", "cast: onStatusUpdated");
                            MainActivity.this.updateUi();
                        }
                    };
                    remoteMediaClient.r(this.statusCallback);
                }
            }
            // States 1 to 3 redraw the footer, while state 4 and any other value are only logged.
            this.castStateListener = new d.c.a.c.c.s.e_2() {
                public void a(int castState) {
                    if (castState == 1) {
                        Log.i("RadioPlayer", "cast: CAST_STATE_NO_DEVICES_AVAILABLE");
                        updateUi();
                    } else if (castState == 2) {
                        Log.i("RadioPlayer", "cast: CAST_STATE_NOT_CONNECTED");
                        updateUi();
                    } else if (castState == 3) {
                        Log.i("RadioPlayer", "cast: CAST_STATE_CONNECTING");
                        updateUi();
                    } else if (castState == 4) {
                        Log.i("RadioPlayer", "cast: CAST_STATE_CONNECTED");
                    } else {
                        Log.i("RadioPlayer", "cast: state=" + castState);
                    }
                }
            };
            d.c.a.c.c.s.g_2.d("Must be called from the main thread.");
            j stateManager = this.castContext.c_4;

            // A RemoteException while adding the listener is only logged. onCreate then finishes
            // without state changes being reported to this activity.
            try {
                stateManager.a.h0(new d.c.a.c.c.s.z(this.castStateListener));
            } catch (RemoteException e) {
                j.c.b(e, "Unable to call %s on %s.", "addCastStateListener", n0.class.getSimpleName());
            }
        }
    }

    /**
     * Takes the cast context's current session, null when there is none.
     */
    public void updateCastState() {
        j sessionManager = this.castContext.a();
        d.c.a.c.c.s.g_2.d("Must be called from the main thread.");
        i session = sessionManager.c();
        d_2 currentSession;
        // A session that is not a d_2 counts as none, so castSession becomes null and updateUi
        // uses the local player.
        if (session == null || !(session instanceof d_2)) {
            currentSession = null;
        } else {
            currentSession = (d_2) session;
        }
        this.castSession = currentSession;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu, menu);
        Context context = this.getApplicationContext();
        List<WeakReference<MenuItem>> routeItems = d.c.a.c.c.s.a.a;
        d.c.a.c.c.s.g_2.d("Must be called from the main thread.");
        // A null menu, or a menu without the route item, fails at once rather than leaving the
        // route button unbound.
        if (menu == null) {
            throw new NullPointerException("null reference");
        }
        MenuItem routeItem = menu.findItem(R.id.media_route_menu_item);
        if (routeItem == null) {
            throw new IllegalArgumentException(String.format(Locale.ROOT,
                    "menu doesn't contain a menu item whose ID is %d.", R.id.media_route_menu_item));
        }
        // Any IllegalArgumentException from binding is replaced by one that names the item's id.
        // On success the item is also kept in the shared list through a weak reference, which does
        // not stop the item from being collected.
        try {
            d.c.a.c.c.s.a.a(context, routeItem);
            d.c.a.c.c.s.a.a.add(new WeakReference<>(routeItem));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(String.format(Locale.ROOT,
                    "menu item with ID %d doesn't have a MediaRouteActionProvider.",
                    R.id.media_route_menu_item));
        }
        this.searchMenuItem = menu.findItem(R.id.menu_search);
        // Both views are looked up inside the search item's action view, so that layout must
        // contain the ids search and clear.
        final TextView textView = this.searchMenuItem.getActionView().findViewById(R.id.search);
        final View clear = this.searchMenuItem.getActionView().findViewById(R.id.clear);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                StationAdapter adapter;
                String text;
                adapter = MainActivity.this.adapter;
                if (s == null) {
                    text = null;
                } else {
                    text = s.toString();
                }
                // Each change cancels the running search. A cancelled AsyncTask never reaches
                // onPostExecute, so an older result cannot overwrite a newer one.
                if (adapter.searchTask != null) {
                    adapter.searchTask.cancel(true);
                }
                List<String> search;
                // Splits the text into lowercase pieces at word boundaries. The pieces include
                // separators, so "Rock fm" gives rock, a space and fm, and the space must then
                // also occur among a station name's pieces.
                if (!TextUtils.isEmpty(text)) {
                    search = new ArrayList<>();
                    BreakIterator boundaries = BreakIterator.getWordInstance();
                    boundaries.setText(text);
                    int wordStart = boundaries.first();
                    for (int end = boundaries.next(); end != -1; end = boundaries.next()) {
                        if (end > wordStart) {
                            search.add(text.substring(wordStart, end).toLowerCase());
                        }
                        wordStart = end;
                    }
                } else {
                    search = null;
                }

                // Empty or null text restores the unfiltered list instead of starting a search.
                if (search == null) {
                    adapter.refreshVisible();
                } else {
                    adapter.searchTask = adapter.new SearchTask(search);
                    adapter.searchTask.execute();
                }
                // The clear button is shown only while there is text.
                clear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clear.setOnClickListener(new ClearSearchListener(this, textView));
        // Expanding the search sets favoritesOnly. That adds hidden stations to the list, shows
        // the stars, drops the trailing row and disables dragging; collapsing undoes all of it.
        this.searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                StationAdapter adapter = MainActivity.this.adapter;
                adapter.favoritesOnly = true;
                adapter.refreshVisible();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                StationAdapter adapter = MainActivity.this.adapter;
                adapter.favoritesOnly = false;
                adapter.refreshVisible();
                MainActivity.this.adapter.refreshVisible();
                // Setting empty text fires onTextChanged, which cancels any running search and
                // refreshes once more; the keyboard is hidden afterwards.
                textView.setText("");
                InputMethodManager inputMethodManager = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("RadioPlayer", "onDestroy");
        // Stops the shared player from calling into this destroyed activity.
        RadioPlayer.instance.listener = null;
        // The loader's executor is shut down with shutdownNow, which interrupts running work and
        // drops queued work, and its tasks are cleared. The loader must not be used after this
        // point.
        imageLoader.executor.shutdownNow();
        imageLoader.tasks.clear();
        // Takes back the listeners that this activity handed to the shared cast context and to
        // the session's media client, so later cast changes no longer reach it.
        if (this.castContext != null) {
            try {
                // The same listener object that onCreate registered is passed in a new z wrapper
                // for removal; failure is only logged.
                this.castContext.c_4.a.f0(new d.c.a.c.c.s.z(this.castStateListener));
            } catch (RemoteException e) {
                j.c.b(e, "Unable to call %s on %s.", "removeCastStateListener", n0.class.getSimpleName());
            }
            d.c.a.c.c.s.m.h remoteMediaClient = this.castSession == null ? null : this.castSession.k();
            if (remoteMediaClient != null) {
                remoteMediaClient.s(this.statusCallback);
                // The session listener's own statusCallback is removed from the same media client.
                remoteMediaClient.s(((CastSessionListener) this.sessionManagerListener).statusCallback);
            }
        }
    }

    @Override
    public void onPause() {
        Log.d("RadioPlayer", "onPause");
        super.onPause();
        if (this.castContext != null) {
            j sessionManager = this.castContext.a();
            // The same listener object that onResume added is passed for removal, which keeps each
            // pause paired with the previous resume.
            k<d_2> sessionListener = this.sessionManagerListener;
            d.c.a.c.c.s.g_2.d("Must be called from the main thread.");
            if (sessionListener != null) {
                try {
                    sessionManager.a.G(new t<>(sessionListener, d_2.class));
                } catch (RemoteException e) {
                    j.c.b(e, "Unable to call %s on %s.", "removeSessionManagerListener", n0.class.getSimpleName());
                }
            }
        }
    }

    /**
     * Plays a station on the cast device, falling back to the last saved station when the argument
     * is null. A missing session, station or media client is only logged and changes nothing. When
     * the device already holds this stream URL and m() is true, q() is called instead of
     * reloading; otherwise a load request with autoplay is built. Afterwards the local player's
     * current station is set to this one with no stream title, the station is saved as the last
     * one, and the footer is redrawn.
     */
    public final void loadRemoteMedia(Station station) {
        Log.i("RadioPlayer", "cast: loadRemoteMedia");
        if (this.castSession == null) {
            Log.w("RadioPlayer", "cast: no cast session");
        } else {
            if (station == null) {
                station = StationRepository.findLastStation(this);
            }

            if (station == null) {
                Log.w("RadioPlayer", "cast: no station");
            } else {
                d.c.a.c.c.s.m.h remoteMediaClient = this.castSession.k();
                if (remoteMediaClient == null) {
                    Log.w("RadioPlayer", "cast: no remote media client");
                } else {
                    // The metadata carries the station name as the title plus an image built from
                    // iconPath. updateUi later reads the title back from it.
                    d.c.a.c.c.j metadata = new d.c.a.c.c.j(3);
                    String name = station.name;
                    d.c.a.c.c.j.m("com.google.android.gms.cast.metadata.TITLE", 1);
                    metadata.c.putString("com.google.android.gms.cast.metadata.TITLE", name);
                    d.c.a.c.d.k.a image = new d.c.a.c.d.k.a(Uri.parse("http://top-radio.ru/assets/image/radio/180/" + station.iconPath), 0, 0);
                    metadata.b.add(image);
                    String streamUrl = station.getStreamUrl();
                    MediaInfo mediaInfo = new MediaInfo(streamUrl, -1, null, null, -1L, null, null, null, null, null, null, null, -1L, null, null);
                    if (streamUrl == null) {
                        throw new IllegalArgumentException("contentID cannot be null");
                    }
                    mediaInfo.c = 1;
                    // The station id is stored in l so that updateUi can find the matching station
                    // from the playing media.
                    mediaInfo.l = station.stationId;
                    mediaInfo.p_2 = streamUrl;
                    mediaInfo.d_4 = "audio/mp3";
                    mediaInfo.e = metadata;
                    MediaInfo currentInfo = remoteMediaClient.e();

                    if (currentInfo != null) {
                        Log.i("RadioPlayer", "cast: current " + currentInfo.p_2);
                    }
                    // Compares by stream URL. A different URL, no current media, or m() being
                    // false leads to a full load.
                    if (currentInfo != null && station.getStreamUrl().equals(currentInfo.p_2) && remoteMediaClient.m()) {
                        Log.i("RadioPlayer", "cast: play " + station.getStreamUrl());
                        remoteMediaClient.q();
                    } else {
                        Log.i("RadioPlayer", "cast: load " + station.getStreamUrl());
                        Boolean autoplay = Boolean.TRUE;
                        d.c.a.c.c.i loadRequest = new d.c.a.c.c.i(mediaInfo, null, autoplay, 0L, 1.0, null, null, null, null, null, null, 0L);
                        d.c.a.c.c.s.g_2.d("Must be called from the main thread.");
                        // When z() is false, the load request is not sent.
                        if (!remoteMediaClient.z()) {
                            d.c.a.c.c.s.m.h.v(17, null);
                        } else {
                            d.c.a.c.c.s.m.h.u(new p(remoteMediaClient, loadRequest));
                        }
                    }
                    RadioPlayer player = RadioPlayer.instance;
                    player.currentStation = station;
                    player.streamTitle = null;
                    StationRepository.saveLastStation(this, station);
                    this.updateUi();
                }
            }
        }
    }

    /**
     * Redraws the footer and its buttons. While a cast session is connected or connecting, the
     * footer reflects the device and the method returns early; otherwise it reflects RadioPlayer
     * and ends with the adapter's a.b() call.
     */
    public void updateUi() {
        Station station;
        if (this.castSession != null) {
            // The session counts as casting if c() is true or, failing that, if session.a.e() is
            // true; a RemoteException counts as not casting.
            boolean casting = this.castSession.c();
            if (!casting) {
                i session = this.castSession;
                d.c.a.c.c.s.g_2.d("Must be called from the main thread.");

                try {
                    casting = session.a.e();
                } catch (RemoteException e) {
                    i.c.b(e, "Unable to call %s on %s.", "isConnecting", m0.class.getSimpleName());
                    casting = false;
                }
            }

            if (casting) {
                d.c.a.c.c.s.m.h remoteMediaClient = this.castSession.k();
                // The footer is hidden first and shown again only when the device reports media
                // info, so a device without media leaves no old station in view.
                this.footerView.setVisibility(View.GONE);
                if (remoteMediaClient != null) {
                    int playerState = remoteMediaClient.g();
                    Log.i("RadioPlayer", (new StringBuilder()).append("cast: player state:").append(playerState).append(" is playing:").append(remoteMediaClient.n()).append(" idle reason:").append(remoteMediaClient.c()).append(" ").append(remoteMediaClient.e() == null ? "NULL" : remoteMediaClient.e().p_2).toString());
                    // Device player states 4 and 5 show the progress view. States 2, 4 and 5 show
                    // stop instead of start, and every other value shows start.
                    if (playerState != 4 && playerState != 5) {
                        this.progressView.setVisibility(View.GONE);
                    } else {
                        this.progressView.setVisibility(View.VISIBLE);
                    }

                    if (playerState != 4 && playerState != 5 && playerState != 2) {
                        this.startButton.setVisibility(View.VISIBLE);
                        this.stopButton.setVisibility(View.GONE);
                    } else {
                        this.startButton.setVisibility(View.GONE);
                        this.stopButton.setVisibility(View.VISIBLE);
                    }

                    MediaInfo mediaInfo = remoteMediaClient.e();
                    if (mediaInfo != null) {
                        String stationId = mediaInfo.l;
                        // The icon is searched for only among visibleStations, matching
                        // mediaInfo.l against stationId. A station that a search has filtered out
                        // leaves the icon as it was.
                        Iterator<Station> stationIterator = this.adapter.visibleStations.iterator();
                        while (stationIterator.hasNext()) {
                            station = stationIterator.next();
                            if (station.stationId.equals(stationId)) {
                                this.imageLoader.load(station, this.iconView);
                                this.iconView.setContentDescription(station.name);
                                break;
                            }
                        }
                        this.footerView.setVisibility(View.VISIBLE);
                        // The subtitle is the title that loadRemoteMedia stored in the metadata.
                        String title = mediaInfo.e.j("com.google.android.gms.cast.metadata.TITLE");
                        this.subtitleView.setText(title);
                    }
                } else {
                    Log.w("RadioPlayer", "cast: no remote media client");
                }
                // The title names the device through the session's j().e. The early return skips
                // the adapter call at the end of the method.
                this.titleView.setText(this.getString(R.string.casting_to_device, this.castSession.j().e));
                this.titleView.setVisibility(View.VISIBLE);
                return;
            }
        }
        RadioPlayer player = RadioPlayer.instance;
        station = player.currentStation;
        // With no current station the footer is hidden and the buttons are left as they were.
        if (station == null) {
            this.footerView.setVisibility(View.GONE);
        } else {
            this.imageLoader.load(station, this.iconView);
            this.iconView.setContentDescription(station.name);
            this.footerView.setVisibility(View.VISIBLE);
            // State 0 and STATE_STOPPED show start, STATE_PLAYING shows stop, and STATE_BUFFERING
            // shows stop together with the progress view. Any other value leaves the buttons
            // unchanged.
            switch (player.state) {
                case 0:
                    this.startButton.setVisibility(View.VISIBLE);
                    this.stopButton.setVisibility(View.GONE);
                    this.progressView.setVisibility(View.GONE);
                    break;
                case RadioPlayer.STATE_PLAYING:
                    this.startButton.setVisibility(View.GONE);
                    this.stopButton.setVisibility(View.VISIBLE);
                    this.progressView.setVisibility(View.GONE);
                    break;
                case RadioPlayer.STATE_BUFFERING:
                    this.startButton.setVisibility(View.GONE);
                    this.stopButton.setVisibility(View.VISIBLE);
                    this.progressView.setVisibility(View.VISIBLE);
                    break;
                case RadioPlayer.STATE_STOPPED:
                    this.startButton.setVisibility(View.VISIBLE);
                    this.stopButton.setVisibility(View.GONE);
                    this.progressView.setVisibility(View.GONE);
                    break;
            }
            String streamTitle = player.streamTitle;
            TextView textview;
            // A stream title counts only when its trimmed length is more than one. Then the title
            // line shows the station name and the subtitle the stream title; otherwise the title
            // line is hidden and the subtitle shows the station name. Example: " x " trims to one
            // character and is ignored.
            if (!TextUtils.isEmpty(streamTitle) && streamTitle.trim().length() > 1) {
                this.titleView.setVisibility(View.VISIBLE);
                this.subtitleView.setText(streamTitle);
                textview = this.titleView;
            } else {
                this.titleView.setVisibility(View.GONE);
                textview = this.subtitleView;
            }
            textview.setText(station.name);
        }

        this.adapter.a.b();
    }

    @Override
    public void onResume() {
        Log.d("RadioPlayer", "onResume");
        super.onResume();
        if (this.castContext != null) {
            // Adds the session listener each time the activity resumes; onPause removes the same
            // object.
            this.castContext.a().a(this.sessionManagerListener, d_2.class);
        }
    }

    /**
     * Both row layouts are wrapped in this holder; when the trailing row is bound, only a_4 is
     * used.
     */
    public static class StationViewHolder extends RecyclerView.b0 {
        public final ImageView iconView;
        public final TextView bitrateView;
        public final View vuMeterView;
        public final View infoView;
        public final View starView;
        public final ImageView starIndicatorView;

        public StationViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.icon);
            this.infoView = view.findViewById(R.id.info);
            this.vuMeterView = view.findViewById(R.id.vumeter);
            this.bitrateView = view.findViewById(R.id.bitrate);
            this.starView = view.findViewById(R.id.star);
            this.starIndicatorView = view.findViewById(R.id.star_indicator);
        }
    }

    /**
     * stations is assigned from outside this class and stays null until then, and meanwhile a()
     * reports zero rows and refreshVisible does nothing. toggleFavorite keeps favoriteIds equal to
     * the ids in stations and moves stations between stations and hiddenStations; visibleStations
     * is the list that the rows index into.
     */
    public class StationAdapter extends RecyclerView.e_2 {
        public final MainActivity activity = MainActivity.this;
        public final List<Station> visibleStations = new ArrayList<>();
        public final Set<String> favoriteIds = new HashSet<>();
        public final List<Station> hiddenStations = new ArrayList<>();
        public boolean favoritesOnly;
        public List<Station> stations;
        public Toast toast;
        public SearchTask searchTask;

        public StationAdapter() {
            // Sets b only while a.a() is false. The exception text ties b to stable ids, which
            // b(position) below supplies.
            if (this.a.a()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            this.b = true;
        }

        @SuppressLint("ShowToast")
        public final void toggleFavorite(Station station) {
            if (this.toast != null) {
                this.toast.cancel();
            }

            boolean wasInList = this.stations.remove(station);
            Context context;
            String message;
            FavoritesManager favoritesManager;
            if (wasInList) {
                favoritesManager = FavoritesManager.getInstance(MainActivity.this.getBaseContext());
                favoritesManager.executor.submit(new FavoriteRemover(favoritesManager, station.stationId));
                this.favoriteIds.remove(station.stationId);
                this.hiddenStations.add(station);
                context = MainActivity.this.getApplicationContext();
                message = MainActivity.this.getString(R.string.station_removed, station.name);
            } else {
                favoritesManager = FavoritesManager.getInstance(MainActivity.this.getBaseContext());
                favoritesManager.executor.submit(new FavoriteAdder(favoritesManager, station.stationId));
                this.hiddenStations.remove(station);
                this.stations.add(station);
                this.favoriteIds.add(station.stationId);
                context = MainActivity.this.getApplicationContext();
                message = MainActivity.this.getString(R.string.station_added, station.name);
            }

            this.toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            this.toast.show();
            // Outside the search the visible list is rebuilt. Inside it the list is left as is, so
            // the toggled station keeps its place among the current results.
            if (!this.favoritesOnly) {
                this.refreshVisible();
            } else {
                this.a.b();
            }

        }

        /**
         * With favoritesOnly off the visible list is the favourites alone; with it on, the hidden
         * stations follow them. Example: favourites A,B and hidden C give A,B, or A,B,C.
         */
        public final void refreshVisible() {
            if (this.stations != null) {
                this.visibleStations.clear();
                this.visibleStations.addAll(this.stations);
                if (this.favoritesOnly) {
                    this.visibleStations.addAll(this.hiddenStations);
                }

                this.a.b();
            }
        }

        @Override
        public void d(RecyclerView.b0 holder, int position) {
            StationViewHolder stationHolder = (StationViewHolder) holder;
            // Type 0 is a station tile. Type 1 is the trailing row after the last station: it
            // shows how many stations are hidden and expands the search when clicked.
            if (this.c(position) == 0) {
                Station station = this.visibleStations.get(position);
                stationHolder.iconView.setContentDescription(station.name);
                MainActivity.this.imageLoader.load(station, stationHolder.iconView);
                RadioPlayer player = RadioPlayer.instance;
                // The info row appears only while the player is playing and this is the same
                // Station object as currentStation (identity, not equals).
                if (player.state == RadioPlayer.STATE_PLAYING && station == player.currentStation) {
                    stationHolder.infoView.setVisibility(View.VISIBLE);
                    // A bitrate of zero hides the number and blanks the content description.
                    int bitrate = station.getPreferredStream().bitrate;
                    if (bitrate != 0) {
                        stationHolder.bitrateView.setText(String.format(Locale.getDefault(), "%d", bitrate));
                        stationHolder.bitrateView.setVisibility(View.VISIBLE);
                        stationHolder.infoView.setContentDescription(MainActivity.this.getString(R.string.bitrate_value, bitrate));
                    } else {
                        stationHolder.bitrateView.setVisibility(View.GONE);
                        stationHolder.infoView.setContentDescription("");
                    }

                    boolean isCurrent = player.state == RadioPlayer.STATE_PLAYING && station == player.currentStation;
                    stationHolder.vuMeterView.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
                    stationHolder.infoView.setOnClickListener(new BitrateMenuListener(this, station));
                } else {
                    stationHolder.infoView.setVisibility(View.GONE);
                }

                stationHolder.iconView.setOnClickListener(new StationPlayListener(this, station));
                // Stars appear only while favoritesOnly is set. Ids in favoriteIds get a filled
                // star, image resource 0 clears it for the rest, and the description names the
                // action that a click will take.
                if (this.favoritesOnly) {
                    stationHolder.starView.setVisibility(View.VISIBLE);
                    String contentDescription;
                    if (this.favoriteIds.contains(station.stationId)) {
                        stationHolder.starIndicatorView.setImageResource(R.drawable.ic_star);
                        contentDescription = MainActivity.this.getString(R.string.remove_from_favorites, station.name);
                    } else {
                        stationHolder.starIndicatorView.setImageResource(0);
                        contentDescription = MainActivity.this.getString(R.string.add_to_favorites, station.name);
                    }

                    stationHolder.starIndicatorView.setContentDescription(contentDescription);
                    stationHolder.starView.setOnClickListener(new StationClickListener(this, station));
                } else {
                    stationHolder.starView.setVisibility(View.GONE);
                }
            } else {
                // a_4 is cast to TextView, so the trailing row's layout root must be one.
                stationHolder.a_4.setOnClickListener(new SearchExpandListener(this));
                int hiddenCount = this.hiddenStations.size();
                ((TextView) stationHolder.a_4).setText(MainActivity.this.getResources().getQuantityString(R.plurals.show_all, hiddenCount, hiddenCount));
            }
        }

        @Override
        public RecyclerView.b0 e(ViewGroup parent, int viewType) {
            // viewType comes from c(position): 0 inflates a station tile and any other value
            // inflates the trailing row.
            return new StationViewHolder(MainActivity.this.getLayoutInflater().inflate(viewType == 0 ? R.layout.station_item_view : R.layout.more_item_view, parent, false));
        }

        @Override
        public int a() {
            // Zero rows while stations is null; otherwise one extra row after visibleStations
            // unless favoritesOnly is set. Example: 5 visible stations give 6 rows, with position
            // 5 being the trailing row.
            return this.stations == null ? 0 : this.visibleStations.size() + (this.favoritesOnly ? 0 : 1);
        }

        @Override
        public long b(int position) {
            // Tiles use pendingIndex as their id, and the trailing row gets -1.
            return this.c(position) == 0 ? this.visibleStations.get(position).pendingIndex : -1L;
        }

        @Override
        public int c(int position) {
            // Only the index just past the end of visibleStations is type 1; while favoritesOnly
            // is set, a() leaves that index out of the count.
            return position == this.visibleStations.size() ? 1 : 0;
        }

        public class SearchTask extends AsyncTask<Void, Void, List<Station>> {
            public final List<String> queries;
            public final List<Station> allStations = new ArrayList<>();

            public SearchTask(List<String> list) {
                this.queries = list;
                // Snapshot of favorites followed by hidden stations, taken on the UI thread that
                // changes them; none before the favorites are loaded. The search reads only this
                // copy, and results keep that order.
                if (StationAdapter.this.stations != null) {
                    allStations.addAll(StationAdapter.this.stations);
                }
                allStations.addAll(StationAdapter.this.hiddenStations);
            }

            @Override
            public List<Station> doInBackground(Void... voids) {
                // A station matches when every query piece is a prefix of at least one lowercase
                // piece of its name, split the same way as the query. Both sides use toLowerCase
                // in the default locale. Example: queries ro and ra match Radio Rock, whose pieces
                // are radio, a space and rock, but queries ro and x do not. Matches are kept in
                // snapshot order.
                List<Station> matches = new ArrayList<>();
                Iterator<Station> iterator = allStations.iterator();

                while (true) {
                    while (true) {
                        Station station;
                        boolean allMatched;
                        do {
                            if (!iterator.hasNext()) {
                                return matches;
                            }

                            station = iterator.next();
                            List<String> words = new ArrayList<>();
                            BreakIterator boundaries = BreakIterator.getWordInstance();
                            boundaries.setText(station.name);
                            int wordStart = boundaries.first();

                            for (int wordEnd = boundaries.next(); wordEnd != -1; wordEnd = boundaries.next()) {
                                if (wordEnd > wordStart) {
                                    String word = station.name.substring(wordStart, wordEnd).toLowerCase();
                                    words.add(word);
                                }

                                wordStart = wordEnd;
                            }

                            allMatched = true;
                            Iterator<String> queryIterator = this.queries.iterator();

                            while (queryIterator.hasNext()) {
                                String prefix = queryIterator.next();
                                boolean found = false;
                                Iterator<String> wordIterator = words.iterator();

                                while (wordIterator.hasNext()) {
                                    String word = wordIterator.next();
                                    if (word.startsWith(prefix)) {
                                        found = true;
                                        break;
                                    }
                                }

                                if (!found) {
                                    allMatched = false;
                                    break;
                                }
                            }
                        } while (!allMatched);

                        matches.add(station);
                    }
                }
            }

            @Override
            public void onPostExecute(List<Station> list) {
                // Reached only by a task that was not cancelled. It replaces the visible list with
                // the matches and leaves stations and hiddenStations untouched.
                StationAdapter.this.visibleStations.clear();
                StationAdapter.this.visibleStations.addAll(list);
                StationAdapter.this.a.b();
            }
        }
    }
}
