/*
 * Spinner adapter that shows string items in the platform's simple spinner layouts, with each
 * item's text in one fixed color resource in both the closed spinner and its dropdown list.
 */
package com.bradelix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bradelix.android.R;

public class ColorSpinnerAdapter extends ArrayAdapter<String> {
    int[] colors;

    public ColorSpinnerAdapter(Context context, int resource, String[] items, int[] colors) {
        super(context, resource, items);
        this.colors = colors;
    }

    /**
     * Shared by getView and getDropDownView, so text and color match in both places.
     */
    private void bindText(TextView textView, int position) {
        textView.setText(super.getItem(position));

        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.navynavy));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is passed in; a recycled view is rebound, which is
        // why text and color are set again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    android.R.layout.simple_spinner_dropdown_item,
                    parent,
                    false
            );
        }

        // The cast holds because both platform simple spinner layouts consist of a single
        // TextView.
        bindText((TextView) convertView, position);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    android.R.layout.simple_spinner_item,
                    parent,
                    false
            );
        }

        bindText((TextView) convertView, position);
        return convertView;
    }
}
