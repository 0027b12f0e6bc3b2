/*
 * Base screen for picking one option from a labelled list and saving it to the user's profile.
 * Callers set the option ids, an id-to-label map and the current id. onActivityCreated builds a
 * parallel label array, finds the row to pre-check and installs a styled single-choice adapter.
 * Row taps only record the chosen id, which subclasses read through getSelectedId; save and reset
 * then always close the screen.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.fragments.CyrabexFragment;
import com.cyrabex.objects.Taxonomy;
import com.cyrabex.objects.UserUpdateRequest;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.widgets.text.FontManager;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseListSingleChoiceFragment extends CyrabexFragment {
    protected UserSession2 userUpdater;
    protected Taxonomy taxonomy;
    protected  ConfigManager taxonomyConfig;
    protected FeedFilterManager feedStore;

    @BindView(android.R.id.list)
    ListView listView;

    protected ConfigStrings configSettings;

    private Integer[] choiceIds;
    private String[] choiceLabels;
    protected  int layoutRes = android.R.layout.simple_list_item_single_choice;
    private HashMap<String, String> labelsById;

    private int selectedPosition = -1;
    /**
     * Stays 0 until setSelectedId is called; row taps overwrite it.
     */
    private int selectedId;

    public void setChoiceIds(ArrayList<Integer> choiceIds) {
        this.choiceIds = choiceIds.toArray(new Integer[choiceIds.size()]);
    }

    public void setChoiceLabels(HashMap<String, String> textsById) {
        this.labelsById = textsById;
    }

    public void setSelectedId(int id) {
        this.selectedId = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getAppComponent().inject(this);

        taxonomy = taxonomyConfig.getTaxonomyForCurrentLocale();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // choiceIds and labelsById must be set by now, and labels line up index for index with
        // choiceIds. Example: ids [4,9,2] with selectedId 9 set selectedPosition to 1. If no id
        // matches, it stays -1 and no row starts checked; with duplicate ids the last match wins.
        choiceLabels = new String[choiceIds.length];

        for (int i = 0; i < choiceIds.length; i++) {
            choiceLabels[i] = labelsById.get(String.valueOf(choiceIds[i]));
            // Comparing an Integer with an int unboxes it, so this compares values, not
            // references.
            if(choiceIds[i] == selectedId) {
                selectedPosition = i;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), layoutRes, choiceLabels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast requires rows built from layoutRes to be CheckedTextViews, and
                // findViewById on that view yields text1 only when the view itself has that id, as
                // the default row does.
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);

                FontManager.getInstance().applyFont(textView, FontManager.FontStyle.REGULAR);
                textView.setTextColor(getResources().getColor(R.color.default_title_color_dark));
                textView.setTextSize(getResources().getDimensionPixelSize(R.dimen.list_item_label_font_size));
                view.setCheckMarkDrawable(R.drawable.radio_button_selector);

                int fontSize = getActivity().getResources().getInteger(R.integer.list_item_font_size_sp);
                // These later colour and size calls replace the ones above, so rows show
                // primary_text at the integer SP size.
                textView.setTextColor(getResources().getColor(R.color.primary_text));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                return view;
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Single-choice mode is what lets setItemChecked below mark a row and keeps one row
        // checked at a time.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        if (selectedPosition != -1) {
            listView.setItemChecked(selectedPosition, true);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only records the id; nothing is sent until save.
            selectedId = choiceIds[position];
        }
    };

    /**
     * Runs before onActivityCreated, so listView is bound by the time the adapter is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_singl_check, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.button_reset)
    void onResetClicked() {
        resetChoice();
    }

    @OnClick(R.id.button_save)
    void onSaveClicked() {
        saveChoice();
    }

    public void resetChoice() {
        userUpdater.resetProfileField2(buildResetPayload());
        getActivity().onBackPressed();
    }

    /**
     * A null request skips the update, but the screen still closes.
     */
    public void saveChoice() {
        UserUpdateRequest request = buildUpdateRequest();
        if (request != null) {
            userUpdater.updateUser2(request);
        }
        getActivity().onBackPressed();
    }

    protected int getSelectedId() {
        return selectedId;
    }

    protected abstract UserUpdateRequest buildUpdateRequest();

    protected abstract String buildResetPayload();
}
