/*
 * Sync adapter whose onPerformSync chooses its work from a state ordinal in the sync extras. For
 * the update-check state it clears files from one external storage directory and downloads an XML
 * version list. It keeps each listed application that is installed with a lower version code and
 * opens an update dialog activity for each one kept. Dependencies are injected in the constructor.
 */
package com.briravel.m2m.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.controller.saver.MostWatchedSaver;
import com.briravel.m2m.controller.saver.RecommendedSaver;
import com.briravel.m2m.db.model.SelectServerProvider;
import com.briravel.m2m.di.AppInjector;
import com.briravel.m2m.enums.SYNC_STATE;
import com.briravel.m2m.updater.activity.UpdateDialogActivity;
import com.briravel.m2m.updater.model.ApplicationJSON;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import model.setting.com.model.TvBuildUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import utils.MainUtils;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

	public static final String TAG = SyncAdapter.class.getCanonicalName();
	/**
	 * Extras key holding the ordinal of the SYNC_STATE to run.
	 */
	public static final String STATE = "state";

	@Inject HTTPController httpController;

	@Inject BaseM2MApp mApp;

	@Inject DateFormat mDateFormat;

	public static final String SERVER_URL = "https://ota.updates.example/versions.xml";

	/**
	 * Durations in seconds: 86400 is 24 times the 3600 of ONE_HOUR.
	 */
	public static final long ONE_DAY = 86400;
	public static final long ONE_HOUR = 3600;

	public static final String KEY_FEED_ID = "com.elegion.newsfeed.sync.KEY_FEED_ID";


	public SyncAdapter(Context context) {
		super(context, true);
		AppInjector.inject(this);
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {

		Log.d(TAG, "I'm working");
		// A missing STATE extra falls back to NONE, which, like any state other than the two
		// below, matches no case and does nothing.
		switch (SYNC_STATE.fromInteger(extras.getInt(STATE, SYNC_STATE.NONE.ordinal()))){
			case LOAD_FULL_TV_GUIDE:
				Log.d(TAG, "I'm working loadEpg");
				break;
			case CHECK_FOR_UPDATE:
				// Update checks run only when TvBuildUtils.isUseSync() is true.
				if(TvBuildUtils.isUseSync()) {
					checkForUpdate();
				}
				break;
		}
		Log.d(TAG, "I'm working inside end");
	}

	private String getToken(ContentProviderClient provider, Context context, Account account) throws RemoteException {
		String auth;
		// On non-release builds the first column of the first row selects the server: 1 means the
		// dev server, and an empty cursor counts as 0.
		if (!MainUtils.sIsReleaseServer) {
			Cursor cursor = provider.query(SelectServerProvider.URI, null, null, null, null, null);
			int tmpServer = 0;
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				tmpServer = cursor.getInt(0);
			}
			boolean newServer = tmpServer == 1;
			cursor.close();
			// The HTTP controller is rebuilt only on a change, e.g. flag false and stored 1 sets
			// the flag true and recreates the controller once.
			if (M2MApp.sIsDevServer != newServer) {
				M2MApp.sIsDevServer = newServer;
				M2MApp.recreateHtpController();
			}
		}

		AccountManager.get(context);
		auth = "";
		return auth;
	}

	private void loadRecommended(String auth) {
		if (TextUtils.isEmpty(auth)) {
			return;
		}
		new RecommendedSaver();
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -1);
	}

	private void loadMostWatched(String auth) {
		if (TextUtils.isEmpty(auth)) {
			return;
		}
		new MostWatchedSaver();
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -1);

	}


	private void loadEpg(String auth, ContentProviderClient provider) {
		if (TextUtils.isEmpty(auth)) {
			return;
		}
	}

	private void checkForUpdate(){
		// Old files are removed before the new list is fetched, so each check starts from an
		// emptied directory.
		deleteAllApk();
		try {
			List<ApplicationJSON> list = loadDataAndSaveToDB();
			Log.d(TAG, "List = " + list.size());
			if(list.size()>0){
				compareAllApp(list);
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString(),e);
		}
	}

	private void deleteAllApk() {
		File dir = new File(Environment.getExternalStorageDirectory()+"/data/com.tac.m2m.tv/");
		if (dir.isDirectory())
		{
			String[] children = dir.list();
			// Only direct entries are deleted; File.delete leaves non-empty subdirectories in
			// place.
			for (int i = 0, j = children.length; i < j; i++)
			{
				new File(dir, children[i]).delete();
			}
		}
	}

	private void compareAllApp(List<ApplicationJSON> list) {
		// One try wraps the whole loop, so an exception while starting one dialog skips the
		// remaining entries.
		try {
			for (ApplicationJSON aJson :list){
				Intent intent = new Intent(getContext(), UpdateDialogActivity.class);
				// NEW_TASK is required to start an activity from the adapter's non-activity
				// context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("application", aJson);
				getContext().startActivity(intent);
			}
		}catch (Exception e){
			Log.e(TAG, "SOME EX = "  + e.toString(), e);
		}
	}

	private List<ApplicationJSON> loadDataAndSaveToDB() throws IOException{
		final URL url = new URL(SERVER_URL);
		final URLConnection connection = url.openConnection();
		// The stream is closed in finally even when parsing throws; the parsed list is returned,
		// not stored here.
		final InputStream inputStream = new BufferedInputStream(connection.getInputStream());
		try {
			return readJsonStream(inputStream);
		} finally {
			inputStream.close();
		}

	}

	public List<ApplicationJSON> readJsonStream(final InputStream inputStream) throws IOException {

		List<ApplicationJSON> list = new ArrayList<>();
		try
		{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			// A null encoding lets the parser detect the encoding from the document.
			xpp.setInput(inputStream, null);
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {

				} else if(eventType == XmlPullParser.START_TAG) {
					// Each application start tag becomes one entry built from its id,
					// availableVersionCode and downloadUrl attributes, read without a namespace.
					if(xpp.getName().equals("application")){
						String pkgName = xpp.getAttributeValue(null, "id");
						String verName = xpp.getAttributeValue(null, "availableVersionCode");
						String pkgLink = xpp.getAttributeValue(null, "downloadUrl");
						ApplicationJSON aJson = new ApplicationJSON();
						aJson.setPackageName(pkgName);
						aJson.setVersionCode(verName);
						aJson.setLink(pkgLink);
						// For example, availableVersionCode 12 against installed 10 is kept, while
						// 10 against 10 is dropped.
						if(isNeedUpdate(aJson)){
							list.add(aJson);
						}
					}
				}
				eventType = xpp.next();
			}
		}catch (XmlPullParserException e){
			// A malformed document is logged, and entries collected before the error are still
			// returned.
			Log.e(TAG,e.toString(),e);
		}

		return list;
	}

	private boolean isNeedUpdate(ApplicationJSON aJson) {
		try {
			PackageInfo pInfo = getContext().getPackageManager().
					getPackageInfo(aJson.getPackageName(), 0);
			Log.d(TAG, "Info version code = " + pInfo.versionCode);
			// A missing or non-numeric version code makes parseInt throw NumberFormatException,
			// which is not caught in this method.
			if(Integer.parseInt(aJson.getVersionCode()) > pInfo.versionCode){
				return true;
			} else {
				return false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// An application that is not installed is never offered as an update.
			return false;
		}
	}
}
