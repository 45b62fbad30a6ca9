/*
 * Shows a web page in the WebView of the mypage layout. onCreate caches the host MainActivity and
 * its MyApplication, and onCreateView hands the WebView to the activity for setup and then loads
 * the application's URL. The host must be a MainActivity, or the cast in onCreate throws
 * ClassCastException.
 */
package com.bradelix.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradelix.android.MyApplication;
import com.bradelix.android.R;
import com.bradelix.android.activity.MainActivity;

public class WebFragment extends BaseFragment{
    private MainActivity activity;
    private View rootView;
    private MyApplication app;

    public WebFragment(){
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity)getActivity();
        app = (MyApplication) activity.getApplication();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mypage, container, false);
        // Each inflation stores its own WebView on the activity and sets it up, so the page loads
        // into the WebView that is shown.
        activity.webView = rootView.findViewById(R.id.wvContent);
        activity.setupWebView(activity.webView);
        // The URL is read from app.getUrl each time the view is created, so a recreated view loads
        // the current value.
        activity.webView.loadUrl(app.getUrl());
        return rootView;
    }
}
