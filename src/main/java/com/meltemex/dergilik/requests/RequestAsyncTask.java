/*
 * Runs one HTTP request off the UI thread (a GET, a multipart POST or a form-encoded POST, chosen
 * by which constructor built the task), optionally behind a modal progress dialog. doInBackground
 * adds the app's auth token as a header, reads the body on success and maps it to typeRef with
 * Utils.OBJECT_MAPPER; on a failed status it cancels itself, dismisses the dialog on the UI thread
 * and hands the response to Utils.responseStituation. The context is cast to Activity, and on
 * failure to BaseActivity, so it must be one. The last status code and raw body stay in
 * responseNumber and responseEntity.
 */
package com.meltemex.dergilik.requests;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ArticleActivity;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class RequestAsyncTask<Result> extends AsyncTask<Void, Void, Result> {
	public final static int METHOD_GET = 1;
	public final static int METHOD_POST_MULTIPART = 2;
	public final static int METHOD_POST_URL_ENCODED = 3;
	private String get_parameters;
	private ProgressDialog dialog;
	SharedPreferences prefs;
	/**
	 * HTTP status of the last response; stays 0 if the request threw before a response arrived.
	 */
	int responseNumber = 0;
	/**
	 * Query suffix for GET; stays empty when no GET parameters were given, so the URL is just base
	 * plus service path.
	 */
	private String parameters = "";
	/**
	 * Raw response body; it is the only place a String-typed result can be read, since
	 * doInBackground returns null when typeRef is String.class.
	 */
	String responseEntity = null;
	private HttpEntity post_multiPartEntity;
	private UrlEncodedFormEntity post_formEncodedEntity;
	String baseUrl;

	private String seviceUrl;
	private Class<Result> typeRef;
	private int type;
	private boolean showDialog;
	private Context context;

	public RequestAsyncTask(String seviceUrl, Class typeRef, String get_parameters, boolean showDialog, Context context) {
		this.seviceUrl = seviceUrl;
		this.typeRef = typeRef;
		this.get_parameters = get_parameters;
		type = METHOD_GET;
		this.showDialog = showDialog;
		this.context = context;
		Locale.getDefault().getDisplayLanguage();
	}

	public RequestAsyncTask(String seviceUrl, Class typeRef, HttpEntity post_multiPartEntity, boolean showDialog, Context context) {
		this.seviceUrl = seviceUrl;
		this.typeRef = typeRef;
		this.post_multiPartEntity = post_multiPartEntity;
		type = METHOD_POST_MULTIPART;
		this.showDialog = showDialog;
		this.context = context;
	}

	public RequestAsyncTask(String seviceUrl, Class typeRef, UrlEncodedFormEntity post_formEncodedEntity, boolean showDialog, Context context) {
		this.seviceUrl = seviceUrl;
		this.typeRef = typeRef;
		this.post_formEncodedEntity = post_formEncodedEntity;
		type = METHOD_POST_URL_ENCODED;
		this.showDialog = showDialog;
		this.context = context;
	}
	
	/**
	 * Only the GET branch reads this baseUrl; if it is null the default host is used.
	 */
	public RequestAsyncTask(String baseUrl,String seviceUrl, Class typeRef, String get_parameters, boolean showDialog, Context context) {
		this.baseUrl = baseUrl;
		this.seviceUrl = seviceUrl;
		this.typeRef = typeRef;
		this.get_parameters = get_parameters;
		type = METHOD_GET;
		this.showDialog = showDialog;
		this.context = context;
		Locale.getDefault().getDisplayLanguage();
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created only once per task, and a failure to show it is logged rather than
		// stopping the request.
		if (showDialog && dialog == null) {
			try {
				dialog = ProgressDialog.show(context, context.getString(R.string.loading), context.getString(R.string.please_wait),
						true, false);
			} catch (Exception e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}
		}
	}

	@Override
	protected Result doInBackground(Void... params) {

		HttpParams httpParameters = new BasicHttpParams();
		// Both the connect and the read timeout are 45000 ms, i.e. 45 seconds each.
		int timeoutConnection = 45000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		int timeoutSocket = 45000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		HttpClient client = new DefaultHttpClient(httpParameters);
		// The cast requires the context to be an Activity; a non-Activity context throws here,
		// before the try block, so the catch below does not handle it.
		DergilikApplication dergilikApplication = (DergilikApplication) ((Activity) context).getApplication();
		String token = dergilikApplication.getAuthKey();
		prefs = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
		
		try {
			// Default host; only GET requests may override it with the constructor's base URL
			String baseUrl = "https://service.example";
			switch (type) {
			case METHOD_GET:

				// Example: seviceUrl "/api/x" with get_parameters "page=1" gives base +
				// "/api/x?page=1".
				if (get_parameters != null)
					parameters = "?" + get_parameters;
				
				HttpGet httpGet;
				
				if(this.baseUrl != null){
					baseUrl = this.baseUrl;
				}
				
				httpGet = new HttpGet(baseUrl + seviceUrl + parameters);

				if (token != null) {
					httpGet.setHeader("x-ho-token", token);
				}
				HttpResponse responseGet = client.execute(httpGet);

				responseNumber = responseGet.getStatusLine().getStatusCode();
				// Any status below 300, such as 200 or 204, counts as success.
				if (responseGet.getStatusLine().getStatusCode() < 300) {

					HttpEntity ht = responseGet.getEntity();
					if (ht != null) {
						BufferedHttpEntity buf = new BufferedHttpEntity(ht);

						InputStream is = buf.getContent();
						BufferedReader r = new BufferedReader(new InputStreamReader(is));

						StringBuilder total = new StringBuilder();
						String line;
						// readLine drops line breaks, so a multi-line body is joined into one line
						// without separators; JSON parsing is unaffected.
						while ((line = r.readLine()) != null) {
							total.append(line);
						}
						String le = total.toString();

						responseEntity = le;

						// With typeRef String.class nothing is parsed and control falls through to
						// the final return null; callers then use responseEntity.
						if (String.class != this.typeRef) {
							System.out.println("response : " +responseNumber + seviceUrl + parameters + responseEntity);
							Result res = Utils.OBJECT_MAPPER.readValue(le, this.typeRef);
							return res;
						}

					} else {
						// Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so
						// the dialog would never be dismissed; the explicit dismiss on the UI
						// thread covers that.
						cancel(true);
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (showDialog && dialog != null)
									dialog.dismiss();
							}
						});

						return null;
					}
				} else {

					cancel(true);
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (showDialog && dialog != null)
								dialog.dismiss();
						}
					});
					// Status handling is delegated after cancelling; the task then returns null
					// from the bottom of the method.
					Utils.responseStituation(responseGet, (BaseActivity) context);

				}

				break;
			case METHOD_POST_URL_ENCODED:
				HttpPost httpPost_;
				
				// POST requests always use the default host; a baseUrl from the constructor is
				// ignored here.
				httpPost_ = new HttpPost(baseUrl + seviceUrl);
				httpPost_.setEntity(post_formEncodedEntity);
				if (token != null) {
					httpPost_.setHeader("x-ho-token", token);
				}
				HttpResponse response = client.execute(httpPost_);
				int kl = response.getStatusLine().getStatusCode();
				responseNumber = kl;
				if (response.getStatusLine().getStatusCode() < 300) {
					HttpEntity ht = response.getEntity();
					if (ht != null) {
						InputStream is = new BufferedHttpEntity(ht).getContent();
						BufferedReader r = new BufferedReader(new InputStreamReader(is));

						StringBuilder total = new StringBuilder();
						String line;
						while ((line = r.readLine()) != null) {
							total.append(line);
						}
						String l = total.toString();

						responseEntity = l;
						System.out.println("response : " +responseNumber + seviceUrl + responseEntity);
						if (String.class != this.typeRef) {
							
							Result res = Utils.OBJECT_MAPPER.readValue(l, this.typeRef);
							return res;
						}
					} else {
						// A success with no body yields an empty String cast to Result, unlike GET
						// and multipart, which return null.
						return (Result) "";
					}
				} else {
					// Here the failed response is handed over before cancelling, the reverse of
					// the GET order.
					Utils.responseStituation(response, (BaseActivity) context);

					cancel(true);
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (showDialog && dialog != null)
								dialog.dismiss();
						}
					});

				}
				break;
			case METHOD_POST_MULTIPART:

				HttpPost httpPost_M;
				httpPost_M = new HttpPost(baseUrl + seviceUrl);

				httpPost_M.setEntity(post_multiPartEntity);
				if (token != null) {
					
					httpPost_M.setHeader("x-ho-token", token);
				}
				HttpResponse responsePost = client.execute(httpPost_M);

				responseNumber = responsePost.getStatusLine().getStatusCode();
				if (responsePost.getStatusLine().getStatusCode() < 300) {
					if (showDialog && dialog != null)
						dialog.dismiss();
					HttpEntity ht = responsePost.getEntity();
					if (ht != null) {
						InputStream is = new BufferedHttpEntity(ht).getContent();
						BufferedReader r = new BufferedReader(new InputStreamReader(is));

						StringBuilder total = new StringBuilder();
						String line;
						while ((line = r.readLine()) != null) {
							total.append(line);
						}
						String l = total.toString();

						responseEntity = l;
						System.out.println("response : " +responseNumber + seviceUrl + responseEntity);
						if (String.class != this.typeRef) {
							Result res = Utils.OBJECT_MAPPER.readValue(l, this.typeRef);
							return res;
						}
					} else {
						return null;
					}
				} else if (responsePost.getStatusLine().getStatusCode() == 403) {
					HttpEntity ht = responsePost.getEntity();
					if (ht != null) {
						InputStream is = new BufferedHttpEntity(ht).getContent();
						BufferedReader r = new BufferedReader(new InputStreamReader(is));

						StringBuilder total = new StringBuilder();
						String line;
						while ((line = r.readLine()) != null) {
							total.append(line);
						}
						String l = total.toString();
						System.out.println("response : " +responseNumber + seviceUrl + l);
					}

				} else {
					HttpEntity ht = responsePost.getEntity();
					// Unlike the other branches, this assumes the failed response has a body.
					InputStream is = new BufferedHttpEntity(ht).getContent();
					BufferedReader r = new BufferedReader(new InputStreamReader(is));

					StringBuilder total = new StringBuilder();
					String line;
					while ((line = r.readLine()) != null) {
						total.append(line);
					}
					String le = total.toString();
					System.out.println("response : " +responseNumber + seviceUrl + le);
					cancel(true);
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (showDialog && dialog != null)
								dialog.dismiss();
						}
					});
					Utils.responseStituation(responsePost, (BaseActivity) context);
				}

				break;
			default:
				break;
			}
		} catch (Exception e) {
			Crashlytics.logException(e);

			e.printStackTrace();
			try {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (dialog != null)
							dialog.dismiss();
					}
				});

			} catch (Exception e1) {
				Crashlytics.logException(e1);
				e.printStackTrace();
			}
			cancel(true);
			Intent intent = new Intent(context, ArticleActivity.class);

			intent.putExtra("errorBody", "bağlantı hatası");

			context.startActivity(intent);
			return null;
		} finally {
			// Runs on every exit path, including returns from inside the try, so each task's
			// client releases its connections.
			client.getConnectionManager().shutdown();
		}
		return null;

	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);

		// A missing dialog when one was requested is reported to Crashlytics as a
		// NullPointerException rather than thrown; clearing dialog afterwards lets a later
		// onPreExecute create a new one.
		if (showDialog) {
			if (dialog != null) {
				try {
					dialog.dismiss();
					dialog = null;
				} catch (Exception e) {
					Crashlytics.logException(e);
					e.printStackTrace();
				}
			} else
				Crashlytics.logException(new NullPointerException());
		}
	}

	/**
	 * Static helper, independent of any task: shows a single-button alert whose OK runs onOk if it
	 * is not null; a failure to show the alert is logged rather than thrown.
	 */
	public static void showInfoDialog(Context context, final Runnable onOk, String title, String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(title);
		alert.setMessage(message);
		alert.setPositiveButton(context.getString(R.string.okay), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (onOk != null)
					onOk.run();
			}
		});
		try {
			alert.show();
		} catch (Exception e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}
	}

}
