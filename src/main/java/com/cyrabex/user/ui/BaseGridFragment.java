/*
 * Base screen that shows a grid of options the user can toggle in any number and then save or
 * reset through the user session. Callers supply the offered ids, an id-to-caption map and the
 * already checked ids before the view is built. onCreateView turns these into TouchItem rows and
 * taps flip their flags. Subclasses read the result back through collectCheckedIds when building
 * the update request.
 */
package com.cyrabex.user.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.R;
import com.cyrabex.adapters.GridMultipleChoiceAdapter;
import com.cyrabex.fragments.CyrabexFragment;
import com.cyrabex.objects.Taxonomy;
import com.cyrabex.objects.TouchItem;
import com.cyrabex.objects.UserUpdateRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseGridFragment extends CyrabexFragment {
    protected Taxonomy taxonomy;

    @BindView(R.id.gvMultipleChoice)
    protected GridView gridView;

    @BindView(R.id.button_save)
    protected Button btnSave;
    @BindView(R.id.button_reset)
    protected Button btnReset;
    /**
     * Scratch reference reused while walking items in onCreateView and collectCheckedIds; it
     * carries nothing between calls.
     */
    TouchItem currentItem;
    protected List<TouchItem> items = new ArrayList<>();
    protected GridMultipleChoiceAdapter adapter;
    /**
     * Holds every offered id in display order; which ones start checked comes from checkedIdList.
     */
    private Integer[] checkedIds;
    private HashMap<String, String> captionsById;
    private List<Integer> checkedIdList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taxonomy = appConfig.getTaxonomyForCurrentLocale();
    }

    /**
     * setItemIds and setCaptions must be called before onCreateView. The loop there iterates
     * this array and reads the caption map unguarded, and a null element fails when unboxed.
     */
    public void setItemIds(ArrayList<Integer> choiceIds) {
        this.checkedIds = choiceIds.toArray(new Integer[choiceIds.size()]);
    }

    public void setCaptions(HashMap<String, String> labelsById) {
        this.captionsById = labelsById;
    }

    /**
     * A null list is allowed and leaves every item unchecked.
     */
    public void setCheckedList(List<Integer> checkedIds) {
        this.checkedIdList = checkedIds;
    }

    protected int getLayoutResId() {
        return R.layout.fragment_grid_multi_check;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);

        // Items are rebuilt from the setter data each time the view is created, so toggles made in
        // an earlier view are dropped. Example: ids [3,5,7] with checked list [3,7] give 3 and 7
        // checked and 5 unchecked. Captions are keyed by the id's decimal string, so 5 reads key
        // "5" and gets null if it is absent.
        items = new ArrayList<>();
        for (int checkedId : checkedIds) {
            currentItem = new TouchItem();
            currentItem.setId(checkedId);
            currentItem.setCaption(captionsById.get(String.valueOf(checkedId)));
            currentItem.setChecked(checkedIdList != null && checkedIdList.indexOf(checkedId) != -1);
            items.add(currentItem);
        }

        adapter = new GridMultipleChoiceAdapter(getActivity(), items, R.layout.item_grid_multi_check);
        gridView.setAdapter(adapter);
        gridView.invalidateViews();
        // Toggling mutates the TouchItem the adapter holds, then notifyDataSetChanged redraws the
        // grid; nothing is sent until save.
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            TouchItem item = (TouchItem) adapter.getItem(position);
            item.setChecked(!item.isChecked());
            adapter.notifyDataSetChanged();
        });

        return view;
    }

    // when true, the fragment stays open after saving or resetting
    protected abstract boolean shouldNavigateBack();

    protected abstract String getResetPayload();

    protected abstract UserUpdateRequest buildUpdateRequest();

    @OnClick(R.id.button_save)
    protected void onSaveButtonClicked() {
        saveSelection();
    }

    @OnClick(R.id.button_reset)
    protected void onResetButtonClicked() {
        resetSelection();
    }

    protected List<Integer> collectCheckedIds() {
        List<Integer> ids = new ArrayList<>();
        // Reads the adapter's list, whose items carry the toggled flags, and returns checked ids
        // in grid order; with nothing checked the result is empty.
        items = adapter.getItems();

        for (int i = 0; i < items.size(); i++) {
            currentItem = items.get(i);
            if(currentItem.isChecked()) {
                ids.add(currentItem.getId());
            }
        }
        return ids;
    }

    protected void saveSelection() {
        // buildUpdateRequest runs twice here: the first result only decides whether to send, and
        // the second is the request that is sent.
        if (buildUpdateRequest() != null) {
            userSession.updateUser2(buildUpdateRequest());
        }
        if(!shouldNavigateBack()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The reset payload is always sent, whereas save skips a null request.
     */
    protected void resetSelection() {
        userSession.resetProfileField2(getResetPayload());
        if(!shouldNavigateBack()) {
            getActivity().onBackPressed();
        }
    }

}
