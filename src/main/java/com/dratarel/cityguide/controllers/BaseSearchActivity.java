package com.dratarel.cityguide.controllers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dratarel.cityguide.R;

/** A screen whose content follows the query typed in its search box. */
public abstract class BaseSearchActivity extends BaseActivity {

    protected String query = "";

    protected abstract void onSearchQueryChange();

    /** Wires the search box once the content is set. */
    protected void afterContentSet() {
        ((EditText) findViewById(R.id.searchBox)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString();
                onSearchQueryChange();
            }
        });
        onSearchQueryChange();
    }
}
