/*
 * Runs a media browser service that exposes the favorite stations as a flat playable list and as a
 * session queue, and maps media session commands onto the shared RadioPlayer. Each favorites read
 * happens in an AsyncTask on one single-thread executor created in onCreate, so reads run one at a
 * time in submission order and their results come back on the main thread to a callback. Start
 * intents carry player state, station name and stream title, and onStartCommand turns each one
 * into one of two outcomes. One is a foreground notification, an active session, a queue refresh
 * and new metadata; the other is a stop. Session commands such as skip or play-by-id first reload
 * the favorites and hand the list to a listener built with the session callback.
 */
package com.briralor.radioplayer;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;

import app.radio.FavoritesManager;
import app.radio.MediaIdPlayCallback;
import app.radio.PlayByMediaIdListener;
import app.radio.PlayNextListener;
import app.radio.PlayPreviousListener;
import app.radio.PlayStationAtListener;
import app.radio.QueueChangedListener;
import app.radio.RadioPlayer;
import app.radio.ServiceStopRunnable;
import app.radio.Station;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shares the executor and media session fields with the nested tasks and callback; both are
 * assigned in onCreate and are null before it runs.
 */
public class RadioService extends MediaBrowserServiceCompat {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Single worker thread for every favorites load, so loads and queue builds never overlap and
     * finish in the order submitted; after shutdown in onDestroy, new submissions are rejected.
     */
    public ExecutorService executor;
    public MediaSessionCompat mediaSession;

    /**
     * Receives the favorites list on the main thread after StationsLoadTask finishes; each command
     * listener passed to loadStations and loadThenRun implements it.
     */
    public interface StationsCallback {
        void onStationsLoaded(@NonNull final List<Station> stations);
    }

    /**
     * Must be created and executed on the main thread, as AsyncTask requires; doInBackground reads
     * favorites on the executor thread and onPostExecute forwards the list to the callback on the
     * main thread.
     */
    @MainThread
    public static class StationsLoadTask extends AsyncTask<Void, Void, List<Station>> {
        public final Application application;
        public final RadioService.StationsCallback callback;

        public StationsLoadTask(@NonNull Application application,
                                @NonNull StationsCallback callback) {
            this.application = application;
            this.callback = callback;
        }

        @NonNull
        @Override
        @WorkerThread
        public List<Station> doInBackground(@Nullable Void... voids) {
            return FavoritesManager.getInstance(application).getFavorites();
        }

        @Override
        public void onPostExecute(@NonNull List<Station> stations) {
            callback.onStationsLoaded(stations);
        }
    }

    /**
     * Requires onCreate to have run, since it submits to the service's executor; the callback
     * fires later on the main thread, never before this returns.
     */
    public static void loadStations(@NonNull RadioService radioService,
                                    @NonNull RadioService.StationsCallback callback) {
        new RadioService.StationsLoadTask(radioService.getApplication(), callback).executeOnExecutor(radioService.executor);
    }

    /**
     * Builds the browse children for the root: one playable item per favorite, in favorites order,
     * and completes the detached Result on the main thread.
     */
    @MainThread
    public static class ChildrenLoadTask
            extends AsyncTask<Void, Void, List<MediaBrowserCompat.MediaItem>> {
        public final Application application;
        @NonNull
        public final Result<List<MediaBrowserCompat.MediaItem>> callback;

        public ChildrenLoadTask(@NonNull Application application,
                                @NonNull Result<List<MediaBrowserCompat.MediaItem>> callback) {
            this.application = application;
            this.callback = callback;
        }

        @NonNull
        @Override
        @WorkerThread
        public List<MediaBrowserCompat.MediaItem> doInBackground(@Nullable Void... voids) {
            ArrayList<MediaBrowserCompat.MediaItem> result = new ArrayList<>();

            FavoritesManager favoritesManager = FavoritesManager.getInstance(application);
            for (Station station : favoritesManager.getFavorites()) {
                // Media id is the station id, which is what onPlayFromMediaId receives when a
                // client picks this item.
                final MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                        .setMediaId(station.stationId)
                        .setTitle(station.name)
                        .setIconUri(station.getLogoUri(application))
                        .build();
                // FLAG_PLAYABLE without FLAG_BROWSABLE marks each station as a leaf, so the
                // hierarchy is one level deep.
                MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(
                        description,
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
                result.add(item);
            }

            return result;
        }

        @Override
        public void onPostExecute(@NonNull List<MediaBrowserCompat.MediaItem> mediaItems) {
            Log.i("RadioService", "onLoadChildren count:" + mediaItems.size());
            // Completes the Result that onLoadChildren detached; a Result accepts only one send.
            callback.sendResult(mediaItems);
        }
    }

    /**
     * Publishes the favorites as the session queue; each item's queue id is its position, so
     * favorites A, B, C get ids 0, 1, 2, the values later passed to onSkipToQueueItem.
     */
    public static class QueueUpdateTask extends AsyncTask<Void, Void, List<MediaSessionCompat.QueueItem>> {
        public final Application application;
        public final MediaSessionCompat session;

        public QueueUpdateTask(@NonNull Application application, @NonNull MediaSessionCompat session) {
            this.application = application;
            this.session = session;
        }

        @NonNull
        @Override
        @WorkerThread
        public List<MediaSessionCompat.QueueItem> doInBackground(@Nullable Void... voids) {
            final List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
            final List<Station> favorites = FavoritesManager.getInstance(application).getFavorites();
            int index = 0;
            for (Station station : favorites) {
                final MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                        .setMediaId(station.stationId)
                        .setTitle(station.name)
                        .setIconUri(station.getLogoUri(application))
                        .build();
                final MediaSessionCompat.QueueItem queueItem =
                        new MediaSessionCompat.QueueItem(description, index);
                queue.add(queueItem);
                index++;
            }
            return queue;
        }

        @Override
        public void onPostExecute(@NonNull List<MediaSessionCompat.QueueItem> queue) {
            Log.i("RadioService", "updateQueue count:" + queue.size());
            // The queue is applied only to an active session; onStartCommand activates the session
            // and then submits a fresh task, so a queue skipped here is set on that later run.
            if (session.isActive()) {
                session.setQueue(queue);
                session.setQueueTitle(application.getString(R.string.app_name));
            }
        }
    }

    /**
     * Translates controller commands into RadioPlayer calls; commands that need the favorites list
     * go through loadStations, so their listener gets a freshly read list on the main thread.
     */
    public class MediaSessionCallback extends MediaSessionCompat.Callback {
        /**
         * Gives the listeners that receive this callback a handle on the owning service.
         */
        public final RadioService service = RadioService.this;

        @Override
        public boolean onMediaButtonEvent(@NonNull Intent mediaButtonEvent) {
            Log.i("RadioService", "MediaSessionCallback.onMediaButtonEvent");
            KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only key-down events are logged, so a press and release log once; dispatch is left
            // to the superclass, which maps media keys onto onPlay, onPause and the other
            // callbacks.
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                Log.d("RadioService", "MediaSessionCallback.onMediaButtonEvent command: " + keyEvent);
            }
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        /**
         * The prepare and queue-edit requests below are only logged and change no state.
         */
        @Override
        public void onPrepare() {
            Log.i("RadioService", "MediaSessionCallback.onPrepare");
        }

        @Override
        public void onPrepareFromMediaId(@NonNull String mediaId, @NonNull Bundle extras) {
            Log.i("RadioService", "MediaSessionCallback.onPrepareFromMediaId " + mediaId);
        }

        @Override
        public void onPrepareFromSearch(@NonNull String query, @NonNull Bundle extras) {
            Log.i("RadioService", "MediaSessionCallback.onPrepareFromSearch " + query);
        }

        @Override
        public void onPrepareFromUri(@NonNull Uri uri, @NonNull Bundle extras) {
            Log.i("RadioService", "MediaSessionCallback.onPrepareFromUri " + uri);
        }

        @Override
        public void onRemoveQueueItem(@NonNull MediaDescriptionCompat description) {
            Log.i("RadioService", "MediaSessionCallback.onRemoveQueueItem " + description);
        }

        @Override
        public void onAddQueueItem(@NonNull MediaDescriptionCompat description) {
            Log.i("RadioService", "MediaSessionCallback.onAddQueueItem " + description);
        }

        @Override
        public void onPlay() {
            Log.i("RadioService", "MediaSessionCallback.onPlay");
            // No station is passed, so what plays is left to RadioPlayer's own state.
            RadioPlayer.instance.play(RadioService.this.getBaseContext());
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            Log.i("RadioService", "MediaSessionCallback.onPlayFromMediaId " + mediaId);
            // The id is the station id set in ChildrenLoadTask and QueueUpdateTask; matching it
            // against the reloaded list is left to the listener.
            RadioService.loadStations(RadioService.this, new PlayByMediaIdListener(this, mediaId));
        }

        @Override
        public void onPlayFromSearch(@NonNull String query, @Nullable final Bundle extras) {
            Log.i("RadioService", "MediaSessionCallback.onPlayFromSearch " + query
                    + " EXTRA_MEDIA_FOCUS:" + (extras == null ? null : extras.getString(android.provider.MediaStore.EXTRA_MEDIA_FOCUS)));
            // The raw query goes to the listener with the reloaded favorites; the focus extra is
            // only logged.
            RadioService.loadStations(RadioService.this, new MediaIdPlayCallback(this, query));
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            Log.i("RadioService", "MediaSessionCallback.onPlayFromUri " + uri);
        }

        @Override
        public void onPause() {
            Log.i("RadioService", "MediaSessionCallback.onPause");
            // Pause is handled exactly like onStop: the player is stopped, not paused.
            RadioPlayer.instance.stop(RadioService.this.getBaseContext());
        }

        @Override
        public void onSkipToNext() {
            Log.i("RadioService", "MediaSessionCallback.onSkipToNext");
            RadioService.loadStations(RadioService.this, new PlayNextListener(this));
        }

        @Override
        public void onSkipToPrevious() {
            Log.i("RadioService", "MediaSessionCallback.onSkipToPrevious");
            RadioService.loadStations(RadioService.this, new PlayPreviousListener(this));
        }

        @Override
        public void onSkipToQueueItem(final long queueId) {
            Log.i("RadioService", "MediaSessionCallback.onSkipToQueueItem " + queueId);
            // queueId is the list position assigned in QueueUpdateTask, so it indexes the
            // favorites as they were when the queue was last built.
            RadioService.loadStations(RadioService.this, new PlayStationAtListener(this, queueId));
        }

        @Override
        public void onStop() {
            Log.i("RadioService", "MediaSessionCallback.onStop");
            RadioPlayer.instance.stop(RadioService.this.getBaseContext());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("RadioService", "onCreate");
        // Executor and session are created before anything submits work or reads them;
        // onStartCommand, onLoadChildren and loadStations all depend on both.
        executor = Executors.newSingleThreadExecutor();
        mediaSession = new MediaSessionCompat(this, "RadioPlayer");

        // These flags let the session receive media buttons, transport controls and queue commands
        // from controllers.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        // The action bitmask tells controllers which commands to offer; only actions are set here,
        // not a playback state value.
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                        | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
                        | PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)
                .build();
        mediaSession.setPlaybackState(playbackState);

        // First submission on the executor, so it runs before any load queued by later start
        // commands.
        final QueueUpdateTask queueUpdateTask = new QueueUpdateTask(getApplication(), mediaSession);
        queueUpdateTask.executeOnExecutor(executor);

        // A null handler makes callbacks arrive on the creating thread's looper, here the main
        // thread; setSessionToken then hands the session to MediaBrowserServiceCompat so connected
        // browsers can get controllers for it.
        mediaSession.setCallback(new MediaSessionCallback(), null);
        setSessionToken(mediaSession.getSessionToken());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("RadioService", "onDestroy");
        // The session is deactivated before release; shutdown lets already queued tasks run but
        // rejects new ones.
        mediaSession.setActive(false);
        mediaSession.release();
        executor.shutdown();
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Anything other than a "stop" request or STATE_STOPPED (including a null intent)
        // refreshes the foreground notification and session. STATE_STOPPED and "stop" both go to
        // the shutdown branch below.
        if (intent == null || (!intent.getBooleanExtra("stop", false)
                && intent.getIntExtra("state", 0) != RadioPlayer.STATE_STOPPED)) {
            String station = intent != null && intent.hasExtra("station")
                    ? intent.getStringExtra("station") : "";
            String title = intent != null && intent.hasExtra("stream_title")
                    ? intent.getStringExtra("stream_title") : "";

            // STATE_BUFFERING means the stream is connecting. It shows the connecting text and
            // publishes STATE_BUFFERING instead of STATE_PLAYING.
            boolean connecting = intent != null && intent.getIntExtra("state", 0) == RadioPlayer.STATE_BUFFERING;
            // Tapping the notification opens MainActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, MainActivity.class), 0);
            // The stop action calls back into this service with stop=true, which takes the else
            // branch and only stops the player.
            Intent stopIntent = new Intent(this, RadioService.class);
            stopIntent.putExtra("stop", true);
            PendingIntent pendingStopIntent = PendingIntent.getService(this,
                    0, stopIntent, 0);
            Notification notification =
                    new NotificationCompat.Builder(this, "radio")
                            .setSmallIcon(R.drawable.ic_notification)
                            .setOngoing(true)
                            .setContentIntent(pendingIntent)
                            .addAction(new NotificationCompat.Action(R.drawable.ic_stop, getString(R.string.stop),
                                    pendingStopIntent))
                            .setContentText(connecting ? this.getString(R.string.connecting)
                                    : (TextUtils.isEmpty(title) ? this
                                    .getString(R.string.live_broadcast) : title))
                            .setContentTitle(station)
                            .build();
            // Notification id 1 is reused on every start, so each call replaces the previous
            // notification instead of adding one.
            startForeground(1, notification);

            Log.i("RadioService", "onStartCommand start " + station + "/" + title);

            // The session must be active before the queue task's onPostExecute runs, because that
            // method skips inactive sessions.
            mediaSession.setActive(true);
            new QueueUpdateTask(getApplication(), mediaSession).executeOnExecutor(executor);
            // Hands BUFFERING or PLAYING to a QueueChangedListener that runs after favorites load,
            // with no follow-up command.
            loadThenRun(connecting ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PLAYING,
                    null);

            String streamArtist = null;
            String streamTitle = null;
            // split takes a regular expression, but this delimiter has no special characters, so
            // it matches literally. Example: "Artist - Song" gives artist "Artist" and title
            // "Song"; "A - B - C" gives three parts, so no artist is set and the whole title is
            // kept below; "Artist - " drops the trailing empty part, leaves one part and is kept
            // whole.
            String delimiter = " - ";
            if (title != null) {
                String[] streamInfo = title.split(delimiter);
                if (streamInfo.length == 2) {
                    streamTitle = streamInfo[1];
                    streamArtist = streamInfo[0];
                }
            }

            // Falls back to the full title when no two-part split happened; an empty title then
            // falls back again to the connecting or live-broadcast text, matching the
            // notification.
            if (TextUtils.isEmpty(streamTitle)) {
                streamTitle = title;
            }

            if (TextUtils.isEmpty(streamTitle)) {
                streamTitle = this.getString(connecting ? R.string.connecting : R.string.live_broadcast);
            }

            // Media id and artwork come from the player's current station, not from the station
            // extra, which only fills the album field.
            RadioPlayer radioPlayer = RadioPlayer.instance;
            final Uri defaultUri = radioPlayer.currentStation.getLogoUri(this);
            final String logoUri = defaultUri.toString();

            // A missing artist is shown as a dash, and the same logo URI fills all three art keys.
            MediaMetadataCompat mediaMetadata = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, radioPlayer.currentStation.stationId)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, streamTitle)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, station)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, TextUtils.isEmpty(streamArtist) ? "—" : streamArtist)
                    .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, logoUri)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, logoUri)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, logoUri)
                    .putLong(MediaMetadataCompat.METADATA_KEY_BT_FOLDER_TYPE, MediaDescriptionCompat.BT_FOLDER_TYPE_MIXED)
                    .build();
            mediaSession.setMetadata(mediaMetadata);
        } else {
            // intent is non-null here, because a null intent always takes the first branch.
            Log.i("RadioService", "onStartCommand stop stop-player:"
                    + intent.getBooleanExtra("stop", false));

            // A "stop" extra only asks the player to stop and leaves the service running.
            // STATE_STOPPED drops the foreground, publishes STOPPED, and ends the service through
            // ServiceStopRunnable once the favorites have loaded.
            if (intent.getBooleanExtra("stop", false)) {
                RadioPlayer.instance.stop(this);
            } else {
                stopForeground(true);
                loadThenRun(PlaybackStateCompat.STATE_STOPPED, new ServiceStopRunnable(this));
            }
        }

        // With START_NOT_STICKY, a service killed by the system is not restarted until a new start
        // intent arrives.
        return START_NOT_STICKY;
    }

    /**
     * Wraps the state and optional command in a QueueChangedListener that runs after a favorites
     * load on the executor, so it follows any load or queue build submitted earlier.
     */
    public final void loadThenRun(@PlaybackStateCompat.State int state, @Nullable Runnable command) {
        QueueChangedListener listener = new QueueChangedListener(this, state, command);
        new RadioService.StationsLoadTask(getApplication(), listener).executeOnExecutor(executor);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.i("RadioService", "onTaskRemoved");
        // Removing the app's task stops the service; onDestroy then releases the session and shuts
        // down the executor.
        this.stopSelf();
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        Log.i("RadioService", "onGetRoot for " + clientPackageName);
        // Every client gets the same root id, which is the only parent onLoadChildren fills.
        return new BrowserRoot("radio_player_root", null);
    }

    @Override
    public void onLoadChildren(@NonNull final String parentMediaId, @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
        Log.i("RadioService", "onLoadChildren for " + parentMediaId);
        if ("radio_player_root".equals(parentMediaId)) {
            // The library requires detach or sendResult before returning; ChildrenLoadTask sends
            // the result later from the main thread.
            result.detach();
            ChildrenLoadTask childrenLoadTask = new ChildrenLoadTask(getApplication(), result);
            childrenLoadTask.executeOnExecutor(executor);
        } else {
            // Any other parent, including a station id, has no children, so an empty list is sent
            // at once.
            result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
        }
    }
}
