/*
 * Shows an update prompt for the application described by the ApplicationJSON in the intent extra
 * "application". Confirming starts a background task that downloads the apk from the entry's link
 * and installs it. Declining just closes the screen. The task saves the download to a timestamped
 * file under external storage. It then tries `pm install -r` through the "sdmc_root" shell, then
 * through "su", and hands the file to the system installer with a VIEW intent only when both
 * report failure. A non-cancelable progress dialog covers the work, and the activity finishes when
 * the task ends, whatever the outcome.
 */
package com.briravel.m2m.updater.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.briravel.m2m.R;
import com.briravel.m2m.updater.model.ApplicationJSON;

import priviren.PFaberlicPriviren;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateDialogActivity extends AppCompatActivity {
    /**
     * Appended to the external storage directory path, so it starts and ends with a slash and the
     * timestamp file name can follow directly.
     */
    public static final String PATH = "/data/com.tac.m2m.tv/";
    public static final String APP = "application";
    public static final String TAG = UpdateDialogActivity.class.getName();

    private ApplicationJSON mApplication;
    protected Button mOk;
    protected Button mCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        PFaberlicPriviren.start(this);
        setContentView(R.layout.fragment_update);
        mOk = ((Button) findViewById(R.id.btn_ok));
        mCancel = ((Button) findViewById(R.id.btn_later));

        // The OK listener reads this field at click time, so the newer value stored by onNewIntent
        // changes which link gets downloaded.
        mApplication = getIntent().getParcelableExtra(APP);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is created for each click, and the non-cancelable progress dialog
                // blocks further clicks while it shows.
                new InstallApp(mApplication.getLink(), UpdateDialogActivity.this).execute();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mApplication = intent.getParcelableExtra(APP);
    }

    /**
     * Downloads the apk and installs it through a root shell, falling back to the system installer.
     */
    static class InstallApp extends AsyncTask<Void, Void, Boolean> {
        private ProgressDialog dialog;
        private String mUrl;
        private Context mContext;

        public InstallApp(String url, Context c) {
            mUrl = url;
            mContext = c;
            // Built from the passed Context, which onPostExecute later casts to Activity, so the
            // context must be an Activity.
            dialog = new ProgressDialog(mContext);
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage(mContext.getString(R.string.installing_app));
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Log.d(TAG, "loadApk start");
            Uri apk = loadApk(mUrl);
            Log.d(TAG, "loadApk end");
            // A null Uri means the download failed, and returning false makes onPostExecute show
            // the cannot-load toast.
            if (apk == null) {
                return false;
            }
            // Short-circuit order: su is tried only when sdmc_root reports failure, and the intent
            // only when both fail. A failed shell attempt keeps the file, so the next installer
            // still finds it.
            if (!installApkViaTerminal(apk, "sdmc_root") &&
                    !installApkViaTerminal(apk, "su")) {
                instalViaIntent(apk);
            }
            // Returns true even when the install is handed to the system installer, whose result
            // this task never sees.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The toast is only for a failed download. The dialog is dismissed and the activity
            // finished in every case.
            if (!aBoolean) {
                Toast.makeText(mContext, R.string.cannot_load, Toast.LENGTH_SHORT).show();
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Log.d(TAG, "onPostExecute finished");
            ((Activity) mContext).finish();
        }

        private boolean installApkViaTerminal(Uri apk, String command) {
            boolean finish = false;
            // the apk is kept when the shell could not be used, so the next installer can still use it
            boolean deleteApk = true;
            Process p = null;
            DataOutputStream dOut = null;

            try {
                Log.d(TAG, "installApkViaTerminal " + command);
                // Starts the named binary as an interactive shell that reads its commands from
                // stdin below. If the binary is missing, exec throws IOException, which counts as
                // failure.
                p = Runtime.getRuntime().exec(new String[]{command});
                dOut = new DataOutputStream(p.getOutputStream());
                Log.d(TAG, "installApkViaTerminal " + apk.getPath());
                // The -r flag replaces an already installed package. The exit line ends the shell
                // so that waitFor can return.
                dOut.writeBytes("pm install -r " + apk.getPath() + "\n");
                dOut.writeBytes("exit\n");
                dOut.flush();
                p.waitFor();
                // Only exit code 255 counts as failure. Any other code, e.g. 0 or 1, is taken as
                // success, and the downloaded apk is then deleted.
                if (p.exitValue() != 255) {
                    Log.d(TAG, "installApkViaTerminal success");
                    finish = true;
                } else {
                    Log.d(TAG, "installApkViaTerminal fail");
                    deleteApk = false;
                }
            } catch (IOException e) {
                Log.d(TAG, "installApkViaTerminal IOException");
                deleteApk = false;
                Log.e("Error", e.toString(), e);
            } catch (InterruptedException e) {
                Log.d(TAG, "installApkViaTerminal InterruptedException");
                deleteApk = false;
                Log.e("Error", e.toString(), e);
            } finally {
                if (dOut != null) {
                    try {
                        dOut.close();
                    } catch (IOException e1) {
                        Log.d(TAG, "installApkViaTerminal final IOException");
                        Log.e(TAG, e1.toString(), e1);
                    }
                }
                if (deleteApk) {
                    try {
                        File toInstall = new File(apk.getPath());
                        toInstall.delete();
                    } catch (NullPointerException ne) {
                        Log.e(TAG, "DATA = finally delete " + ne.toString(), ne);
                    }
                }
            }
            return finish;
        }

        private void instalViaIntent(Uri apk) {
            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
            // Rebuilds a file Uri from the path and sets the MIME type that the system package
            // installer handles.
            promptInstall.setDataAndType(Uri.fromFile(new File(apk.getPath())), "application/vnd.android.package-archive");
            promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(promptInstall);
        }

        /**
         * load new version from {@link ApplicationJSON#getLink()}
         *
         * @return uri to newly downloaded apk file
         */
        private Uri loadApk(String url) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL u = new URL(url);
                is = u.openStream();
                DataInputStream dis = new DataInputStream(is);
                byte[] buffer = new byte[1024];
                int length;
                // The file is named after the current time in milliseconds, e.g. <external
                // storage>/data/com.tac.m2m.tv/<millis>.apk, so each download gets its own file.
                File dir = new File(Environment.getExternalStorageDirectory() + PATH + System.currentTimeMillis() + ".apk");
                dir.getParentFile().mkdirs(); // Will create parent directories if not exists
                dir.createNewFile();
                fos = new FileOutputStream(dir);
                // Copies up to 1024 bytes per pass and stops when read returns -1 at the end of
                // the stream.
                while ((length = dis.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
                fos.close();
                dis.close();
                is.close();
                // The finally block still runs after this return, and it also closes the streams
                // on the error paths.
                return Uri.fromFile(dir);
            } catch (MalformedURLException mue) {
                Log.d(TAG, "loadApk error MalformedURLException");
                Log.e(TAG, mue.toString(), mue);
            } catch (IOException ie) {
                Log.d(TAG, "loadApk error IOException ");
                Log.e(TAG, ie.toString(), ie);
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
            }
            // Reached only after a caught exception. A partly written file stays on disk.
            return null;
        }

        /**
         * Logs instead of throwing, so cleanup in a finally block cannot replace the outcome
         * already chosen.
         */
        private static void closeQuietly(Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString(), e);
                }
            }
        }
    }

}
