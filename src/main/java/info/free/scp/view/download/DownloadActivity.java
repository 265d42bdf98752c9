/*
 * Shows a single row for the catalogue database file with its last change time and status word. A
 * tap on the row calls download, which sets the status to downloading, fetches the file on a
 * background thread into a .download file, and back on the UI thread renames it over the database
 * file, resets ScpDatabase and marks the row ready, or marks it failed. Every status change is
 * followed by notifyDataSetChanged so the row rebinds.
 */
package info.free.scp.view.download;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import info.free.scp.R;
import info.free.scp.bean.DownloadModel;
import info.free.scp.binding.ActivityDownloadBinding;
import info.free.scp.binding.ItemDownloadBinding;
import info.free.scp.db.ScpDatabase;
import info.free.scp.storage.AppSettings;
import info.free.scp.storage.DateFormatter;
import info.free.scp.storage.ThemeManager;
import info.free.scp.view.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lists the catalogue file; a tap fetches it again from the server and reopens the catalogue
 * database on it.
 */
public final class DownloadActivity extends BaseActivity {
    /** The status words by DownloadModel.status. */
    private static final String[] STATUS = {"未下载", "已就绪", "下载中", "下载失败"};
    private final List<DownloadModel> downloads = new ArrayList<>();
    private final DownloadAdapter adapter = new DownloadAdapter();
    private ActivityDownloadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download);
        File file = getDatabasePath("scp_data.db");
        // The initial status is 1 (已就绪) when the file exists and 0 (未下载) otherwise; the time is
        // empty for a missing file.
        downloads.add(new DownloadModel("SCP目录", "", file.exists() ? DateFormatter.instance.formatTime(file.lastModified()) : "",
                0, file.exists() ? 1 : 0));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void applyTheme() {
        binding.getRoot().setBackgroundColor(ThemeManager.instance.getBackgroundColor());
        binding.toolbar.setBackgroundColor(ThemeManager.instance.getToolbarColor());
        // Rebinding the rows gives the title its current text colour.
        adapter.notifyDataSetChanged();
    }

    /** Fetches the file into a temporary one beside it, then puts it in place and reopens the database. */
    private void download(DownloadModel model) {
        // Status 2 shows 下载中 before the fetch starts.
        model.setStatus(2);
        adapter.notifyDataSetChanged();
        File file = getDatabasePath("scp_data.db");
        // The temporary file sits beside the target, so the final rename stays in one directory
        // and the old file is kept until the fetch has finished.
        File temp = new File(file.getPath() + ".download");
        // The catalogue comes from the feed server
        String url = AppSettings.feedUrl() + "/scp_data.db";
        AsyncKt.doAsync(this, null, context -> {
            boolean done = false;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A response that is not successful leaves done false and ends as a failed
                // download.
                if (response.isSuccessful()) {
                    try (InputStream input = response.body().byteStream(); OutputStream output = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at the end of the body, which ends the loop.
                        for (int n; (n = input.read(buffer)) > 0; ) {
                            output.write(buffer, 0, n);
                        }
                    }
                    // Set only after both streams are closed, so a fetch that throws part-way is
                    // never counted as done.
                    done = true;
                }
            } catch (IOException e) {
                // shown below as a failed download
            }
            // A final copy, since the lambda can capture only effectively final locals.
            final boolean downloaded = done;
            AsyncKt.uiThread((AnkoAsyncContext<DownloadActivity>) context, activity -> {
                if (downloaded && temp.renameTo(file)) {
                    // The database is reset only after the new file is in place.
                    ScpDatabase.Companion.reset();
                    model.setLastDownloadTime(DateFormatter.instance.formatTime(file.lastModified()));
                    model.setStatus(1);
                    Toast.makeText(DownloadActivity.this, "目录下载完成", Toast.LENGTH_SHORT).show();
                } else {
                    model.setStatus(3);
                    Toast.makeText(DownloadActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                // The Kotlin lambda interface expects a Unit result.
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    private final class DownloadAdapter extends RecyclerView.Adapter<DownloadHolder> {
        @Override
        public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DownloadHolder(ItemDownloadBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(DownloadHolder holder, int position) {
            DownloadModel model = downloads.get(position);
            holder.binding.setModel(model);
            holder.binding.setClickListener(v -> download(model));
            holder.binding.speedText.setText(model.getLastDownloadTime());
            // status indexes STATUS, so it must stay between 0 and 3.
            holder.binding.percentText.setText(STATUS[model.getStatus()]);
            holder.binding.titleText.setTextColor(ThemeManager.instance.getTextColor());
            // Applies the bound model now rather than on the next frame.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return downloads.size();
        }
    }

    private static final class DownloadHolder extends RecyclerView.ViewHolder {
        final ItemDownloadBinding binding;

        DownloadHolder(ItemDownloadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
