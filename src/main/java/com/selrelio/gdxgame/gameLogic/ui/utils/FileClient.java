package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.net.HttpStatus;

/**
 * Downloads a file into local storage in the background. state tells how the last download
 * started went; callers poll it each frame.
 */
public class FileClient {

	public enum LoadState {
		loading, success, fail
	}

	public static volatile LoadState state;

	/**
	 * The answer arrives on another thread. A status other than 200, an error or a cancel ends in
	 * fail and writes nothing.
	 */
	public FileClient(String url, final String localFileName) {
		state = LoadState.loading;
		Gdx.net.sendHttpRequest(new HttpRequestBuilder().newRequest().method(HttpMethods.GET).url(url).build(),
				new HttpResponseListener() {
					@Override
					public void handleHttpResponse(HttpResponse httpResponse) {
						if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
							state = LoadState.fail;
							return;
						}
						Gdx.files.local(localFileName).writeBytes(httpResponse.getResult(), false);
						state = LoadState.success;
					}

					@Override
					public void failed(Throwable t) {
						state = LoadState.fail;
					}

					@Override
					public void cancelled() {
						state = LoadState.fail;
					}
				});
	}
}
