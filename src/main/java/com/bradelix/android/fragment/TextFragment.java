/*
 * Shows a text page fetched from a server. onCreateView posts the "type" argument to the text
 * endpoint with this fragment as callback, and onTextResponse shows the reply in the content view.
 * While the page is open, a toast hints that the back key closes it. The back key handler cancels
 * that toast and pops the back stack.
 */
package com.bradelix.android.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelix.android.R;
import com.bradelix.android.ResponseListener;
import com.bradelix.android.data.ServiceLocator;
import com.bradelix.android.network.MultipartPostTask;

public class TextFragment extends BaseFragment implements ResponseListener {

    private View rootView;
    private static final String TAG = TextFragment.class.getSimpleName();
    private Toast toast;

    public TextFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requires a "type" argument, which is sent as the "mode" field. The response text arrives
     * later through onTextResponse.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_readtext, container, false);
        // Kept in a field so the back handler can cancel it.
        toast = Toast.makeText(ServiceLocator.getContext(), "戻るキーでページを閉じます", Toast.LENGTH_LONG);
        toast.show();
        // Requires a "type" argument; without arguments getArguments returns null and this line
        // throws.
        String type = getArguments().getString("type");
        MultipartPostTask task = new MultipartPostTask(ServiceLocator.getPrefs().getString("text_api"), getActivity());
        task.setCallback(this);
        task.addField("mode", type);
        // site_code is the same fixed value on every request.
        task.addField("site_code", "jimofri");
        task.execute();
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP pops once per press; the DOWN event returns false and
                // passes on.
                if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    toast.cancel();
                    getFragmentManager().popBackStack();
                    return true;
                } else {
                    return false;
                }
            }
        });
        rootView.setFocusableInTouchMode(true);
        // The root view must be focusable in touch mode and hold focus, or its key listener never
        // sees the back key.
        rootView.requestFocus();
        return rootView;
    }

    @Override
    public void onTextResponse(byte[] data){
        // A null reply is ignored, leaving the content view unchanged.
        if(data == null){
            return;
        }
        // Decoded with the platform default charset.
        String content = new String(data);
        TextView text = rootView.findViewById(R.id.content);
        text.setText(content);
    }

}
