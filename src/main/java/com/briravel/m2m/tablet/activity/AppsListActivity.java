/*
 * Lists every launcher activity installed on the device and opens the app the user picks. onCreate
 * queries the PackageManager into a list of AppDetail entries. It binds that list to a ListView
 * through an ArrayAdapter that fills each row with icon, label and package name, then registers a
 * click listener. The three steps must run in that order, because the adapter reads the loaded
 * list and the listener is set on the ListView found while binding.
 */
package com.briravel.m2m.tablet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briravel.m2m.R;
import com.briravel.m2m.model.AppDetail;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AppsListActivity extends Activity {

    private List<AppDetail> apps;
    private ListView list;
    private PackageManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apps_list);

        loadApps();
        loadListView();
        addClickListener();
    }

    /**
     * One entry is built per resolved activity, not per package, so a package that exposes two
     * launcher activities appears twice.
     */
    private void loadApps() {
        manager = getPackageManager();
        apps = new ArrayList<>();

        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
        for (ResolveInfo ri : availableActivities) {
            AppDetail app = new AppDetail();
            app.label = ri.loadLabel(manager);
            app.name = ri.activityInfo.packageName;
            app.icon = ri.activityInfo.loadIcon(manager);
            apps.add(app);
        }
    }

    private void loadListView() {
        list = (ListView) findViewById(R.id.apps_list);

        ArrayAdapter<AppDetail> adapter = new ArrayAdapter<AppDetail>(this,
                R.layout.list_item,
                apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.list_item, null);
                }

                ImageView appIcon = (ImageView) convertView.findViewById(R.id.item_app_icon);
                appIcon.setImageDrawable(apps.get(position).icon);

                TextView appLabel = (TextView) convertView.findViewById(R.id.item_app_label);
                appLabel.setText(apps.get(position).label);

                TextView appName = (TextView) convertView.findViewById(R.id.item_app_name);
                appName.setText(apps.get(position).name);

                return convertView;
            }
        };

        list.setAdapter(adapter);
    }

    private void addClickListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = AppsListActivity.this.manager.getLaunchIntentForPackage(AppsListActivity.this.apps.get(position).name.toString());
                AppsListActivity.this.startActivity(i);
            }
        });
    }

    public static void goThere(Context context) {
        context.startActivity(new Intent(context, AppsListActivity.class));
    }

}
