/*
 * AsyncTask subclass whose lifecycle overrides only call the superclass. doInBackground returns
 * null for any parameters, so onPostExecute always receives null.
 */
package com.welmenix.draneza.sdk.util;

import android.os.AsyncTask;

import com.welmenix.draneza.sdk.service.AsyncPara;

public class RequestAsyncTask extends AsyncTask<AsyncPara,Integer,String> {

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected String doInBackground(AsyncPara... params) {
		return null;
	}

}
