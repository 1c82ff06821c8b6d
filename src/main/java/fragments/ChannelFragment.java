/*
 * Fetches the M3U of the first playlist in the stored app info and keeps the #EXTINF entries whose
 * name matches the activity's key. It shows them as focusable text rows. The download runs on
 * OkHttp's thread, and its result, or an empty list on failure, is posted back to the main thread.
 * There showChannels filters the list, binds the grid and queues a focus step.
 */
package fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import iptv.vivo.btvprovivo.R;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import storage.DataProvider;
import tv.vivo.player.apps.LiveVerticalGridView;
import tv.vivo.player.gamelink.GameLinkChannelFocusRunnable;
import tv.vivo.player.gamelink.GameLinkChannelMatcher;
import tv.vivo.player.models.AppInfoModel;
import tv.vivo.player.models.EPGChannel;

/**
 * Lists the live channels of the current playlist (the first that the panel holds) whose name
 * holds the key of the activity's intent.
 */
public class ChannelFragment extends Fragment {
    public LiveVerticalGridView channelGrid;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        channelGrid = view.findViewById(R.id.channel_grid);
        // May be null; search then matches every channel.
        String key = requireActivity().getIntent().getStringExtra("key");
        AppInfoModel appInfo = new DataProvider(requireContext()).getAppInfo();
        // With no app info loaded yet, or no playlists, the grid is still set up, just empty.
        if (appInfo == null || appInfo.getUrlList().isEmpty()) {
            showChannels(new ArrayList<>(), key);
            return view;
        }
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(appInfo.getUrlList().get(0).getUrl()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply counts as an empty playlist. The body is read here on the
                // network thread, because string() does I/O.
                String m3u = response.isSuccessful() ? response.body().string() : "";
                // Views may only be touched on the main thread, so the result is handed over
                // through the Handler.
                main.post(() -> showChannels(search(m3u, key), key));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> showChannels(new ArrayList<>(), key));
            }
        });
        return view;
    }

    /* The channels of an M3U whose name, after the #EXTINF line's last comma, holds the key. */
    private static ArrayList<EPGChannel> search(String m3u, String key) {
        ArrayList<EPGChannel> found = new ArrayList<>();
        // Both sides are lowercased with Locale.ROOT, so matching ignores case the same way under
        // every device locale.
        String wanted = key == null ? "" : key.toLowerCase(Locale.ROOT);
        // Splitting on an optional carriage return handles both Unix and Windows line ends. Empty
        // text yields one empty line and so no channels.
        for (String line : m3u.split("\r?\n")) {
            if (line.startsWith("#EXTINF") && line.contains(",")) {
                // The last comma is used because attribute values before the name may hold commas.
                // For #EXTINF:-1 group-title="A, B",World News HD the name is World News HD, which
                // the key news matches.
                String name = line.substring(line.lastIndexOf(',') + 1).trim();
                if (name.toLowerCase(Locale.ROOT).contains(wanted)) {
                    found.add(new EPGChannel(name));
                }
            }
        }
        return found;
    }

    private void showChannels(ArrayList<EPGChannel> found, String key) {
        // The reply can arrive after the fragment has left its activity; binding then would touch
        // a dead view, so the result is dropped.
        if (!isAdded()) {
            return;
        }
        AbstractList channels = GameLinkChannelMatcher.filter(this, found, key);
        channelGrid.setAdapter(new ChannelAdapter(channels));
        // Queued on the grid instead of run now, so it comes after the current main-thread work
        // that set the adapter.
        channelGrid.post(new GameLinkChannelFocusRunnable(this));
    }

    /**
     * Binds each channel to a plain TextView row. The list is raw, so items are cast to EPGChannel
     * when they are bound.
     */
    static final class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List channels;

        ChannelAdapter(List channels) {
            this.channels = channels;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Focusable so that a remote's D-pad can move between rows.
            view.setFocusable(true);
            view.setBackgroundResource(R.drawable.button_bg);
            view.setTextColor(Color.WHITE);
            // These values are pixels, not dp.
            view.setPadding(16, 8, 16, 8);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(((EPGChannel) channels.get(position)).getName());
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
