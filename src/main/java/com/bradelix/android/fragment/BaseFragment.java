/*
 * Gives fragments empty implementations of the ResponseListener callbacks. A fragment can then be
 * passed as a callback and override only the responses it handles.
 */
package com.bradelix.android.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bradelix.android.ResponseListener;

public class BaseFragment extends Fragment implements ResponseListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRegisterResponse(String message){

    }

    @Override
    public void onBadgeUpdate(String message){

    }

    @Override
    public void onLoginResponse(byte[] data){

    }

    @Override
    public void onRegionListResponse(byte[] data){

    }

    @Override
    public void onTextResponse(byte[] data){

    }

    @Override
    public void onBillingResult(byte[] data){

    }

    @Override
    public void onBillingLimitResponse(byte[] data){

    }

    @Override
    public void onImageUploadResponse(byte[] data){

    }

    @Override
    public void onProfileRegisterResponse(byte[] data){

    }

    @Override
    public void onApiInformationResponse(String message){

    }
}
