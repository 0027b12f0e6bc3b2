/*
 * Shows the feed filter controls and forwards every user change to the presenter as a call on
 * FiltersPresenter. The fragment does not edit the filter itself. initViews asks the presenter for
 * the filter once and builds each section from it: three on/off toggles, age, weight and height
 * spinner pairs each behind an enabling checkbox, three checkbox grids built from the locale
 * taxonomy, a distance seek bar with a label that follows the thumb, and the reset and apply
 * buttons. The model gets the bus, filter manager and config fields. The presenter gets the
 * listener captured in onAttach.
 */
package com.cyrabex.filters.mvp;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Range;
import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.mvp.BaseFragment;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.filters.tracking.FiltersTracker;
import com.cyrabex.filters.ui.CallbackCheckedTextView;
import com.cyrabex.widgets.text.CyrabexButton;
import com.cyrabex.widgets.text.CyrabexCheckbox;
import com.cyrabex.widgets.text.CyrabexTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment for managing the feed filters.
 */
public class FiltersFragment extends BaseFragment implements FiltersContract.FiltersView {

    /**
     * Collaborators used by the binding code and the model factory; nothing in this class assigns
     * them, so they have to be set before createModel or initViews reads them.
     */
    SafeEventBus eventBus;
    FeedFilterManager feedSettings;
    ConfigManager config;
    UserRepositoryFacade appState;
    UserDisplayHelper optionLabels;
    FiltersTracker analytics;
    ConfigStrings strings;

    /**
     * Assigned by FiltersFragment_ViewBinding from the inflated layout; the height views are also
     * fetched again by id inside bindHeightFilter.
     */
    @BindView(R.id.filters_check_online_button)
    CallbackCheckedTextView onlineCheckFilterButton;
    @BindView(R.id.filters_check_with_photos_button)
    CallbackCheckedTextView photosCheckFilterButton;
    @BindView(R.id.filters_check_with_videos_button)
    CallbackCheckedTextView videosCheckFilterButton;
    @BindView(R.id.filters_height_spinner_max)
    Spinner maxHeightSpinner;
    @BindView(R.id.filters_height_spinner_min)
    Spinner minHeightSpinner;
    @BindView(R.id.filters_height_title)
    CyrabexCheckbox heightCheckbox;
    @BindView(R.id.filters_height_spinner_to)
    CyrabexTextView heightToView;
    @BindView(R.id.button_reset)
    CyrabexButton resetFiltersButton;
    @BindView(R.id.button_save)
    CyrabexButton applyFiltersButton;

    /**
     * Resolved from resources by the view binding, not read from views.
     */
    @BindColor(android.R.color.white)
    int whiteColour;
    @BindColor(R.color.primary)
    int primaryColour;

    /**
     * The host context when it implements FiltersListener, otherwise null; it is passed to the
     * presenter and cleared again on detach.
     */
    private FiltersContract.FiltersListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCyrabex) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and the presenter is
        // then created with null.
        if (context instanceof FiltersContract.FiltersListener) {
            listener = (FiltersContract.FiltersListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment stops pointing at the context it was attached
        // to.
        this.listener = null;
    }

    @Override
    protected String getScreenName() {
        return "FiltersFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filters;
    }

    /**
     * Builds a new model on every call instead of caching one.
     */
    protected Contract.Model getModel() {
        return createModel();
    }

    @Override
    protected Contract.Presenter createPresenter(Contract.ViewMarker view, Contract.View2 model) {
        // The casts assume the base class passes this fragment and a FiltersModel; any other type
        // throws ClassCastException here.
        return createFilterPresenter((FiltersContract.FiltersView) view, (FiltersContract.FiltersModel) model);
    }

    /**
     * Create the draft feed filters model.
     */
    protected FiltersContract.FiltersModel createModel() {
        // The model is built from the three injected fields, so this has to run after they are set
        // or it receives nulls.
        return new FilterDraftModel(this.eventBus, this.feedSettings, this.config);
    }

    /**
     * Create the news feed filters presenter.
     */
    protected FiltersContract.FiltersPresenter createFilterPresenter(final FiltersContract.FiltersView view,
                                                                     final FiltersContract.FiltersModel model) {
        // listener may be null when the host does not implement FiltersListener.
        return new FiltersPresenter(view, model, this.listener);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // One filter snapshot seeds every section; later changes travel back through presenter
        // calls, not through this reference.
        final UserFeedFilter filter = ((FiltersContract.FiltersPresenter) getPresenter()).getFilter();

        this.bindCheckFilters(filter);
        this.bindAgeFilter(filter);
        this.bindWeightFilter(filter);
        this.bindHeightFilter(filter);
        this.bindCommunityFilter(filter);
        this.bindEthnicityFilter(filter);
        this.bindPositionFilter(filter);
        this.bindDistanceFilter(filter);
        this.bindButtons();
    }

    /**
     * Initial checked states are set before the listeners are attached, so seeding the toggles
     * does not report changes.
     */
    private void bindCheckFilters(UserFeedFilter filter) {
        // Setup the check filter states.
        this.onlineCheckFilterButton.setChecked(filter.isOnlineNow());
        this.photosCheckFilterButton.setChecked(filter.isWithPictures());
        this.videosCheckFilterButton.setChecked(filter.isWithVideos());
        // Setup the check filter option labels.
        this.onlineCheckFilterButton.setText(strings.getString("FiltersPanelOnlineUsersOnly"));
        this.photosCheckFilterButton.setText(strings.getString("FiltersPanelWithPhotosOnly"));
        this.videosCheckFilterButton.setText(strings.getString("FiltersPanelWithVideosOnly"));
        // Wire up the user interactions.
        this.onlineCheckFilterButton.setOnCheckedListener((ctv, checked) -> onCheckFilterChanged());
        this.photosCheckFilterButton.setOnCheckedListener((ctv, checked) -> onCheckFilterChanged());
        this.videosCheckFilterButton.setOnCheckedListener((ctv, checked) -> onCheckFilterChanged());
    }

    private void onCheckFilterChanged() {
        // Each toggle sends all three current states, so the presenter always receives the full
        // combination and not just the one that changed.
        final boolean online = this.onlineCheckFilterButton.isChecked();
        final boolean photos = this.photosCheckFilterButton.isChecked();
        final boolean videos = this.videosCheckFilterButton.isChecked();
        ((FiltersContract.FiltersPresenter) getPresenter()).onOnlineMediaChanged(online, photos, videos);
    }

    /**
     * Age labels are the plain numbers from the range minimum to its maximum inclusive, so spinner
     * position i stands for age min + i; with min 18 and max 99 there are 82 entries and position
     * 0 is "18".
     */
    private void bindAgeFilter(UserFeedFilter filter) {
        final Spinner minSpinner = ButterKnife.findById(this.getContentView(), R.id.filters_age_spinner_min);
        final Spinner maxSpinner = ButterKnife.findById(this.getContentView(), R.id.filters_age_spinner_max);

        // Note: we want to produce a gapless range of ages between range.getMin() and range.getMax().
        final Range range = filter.getAgeRange();
        final List<String> labels = new ArrayList<>();
        for (int i = range.getMin(); i < range.getMax() + 1; i++) {
            // Age is easy, the ages themselves. Same for the value.
            labels.add(String.valueOf(i));
        }

        bindRangeSpinners(labels, range, R.id.filters_age_spinner_min, R.id.filters_age_spinner_max,
                R.id.filters_age_title, R.id.filters_age_spinner_to,
                new AdapterView.OnItemSelectedListener() {
            // Either spinner firing reads both current positions, so the presenter always gets a
            // complete from/to pair.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int minIndex = minSpinner.getSelectedItemPosition();
                int maxIndex = maxSpinner.getSelectedItemPosition();
                // Position to age is an offset from the range minimum, e.g. min 18 and position 7
                // give 25.
                int minFrom = range.getMin() + minIndex;
                int maxTo = maxIndex + range.getMin();
                ((FiltersContract.FiltersPresenter) getPresenter()).onAgeRangeChanged(minFrom, maxTo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Nothing.
            }
        }, (button, checked) -> {
            if (checked) {
                ((FiltersContract.FiltersPresenter) getPresenter()).onAgeEnabled();
            } else {
                ((FiltersContract.FiltersPresenter) getPresenter()).onAgeDisabled();
            }
        });
    }

    /**
     * Weight labels are formatted for the current user, so several raw values can give the same
     * text; values keeps the first raw value of each label at the same index as labels.
     */
    private void bindWeightFilter(UserFeedFilter filter) {
        final Spinner minSpinner = ButterKnife.findById(this.getContentView(), R.id.filters_weight_spinner_min);
        final Spinner maxSpinner = ButterKnife.findById(this.getContentView(), R.id.filters_weight_spinner_max);

        final Range range = filter.getWeightRange();
        final List<String> labels = new ArrayList<>();
        final List<Integer> values = new ArrayList<>();

        // Note: we want to produce a range of weights between range.getMin() and range.getMax().
        for (int i = range.getMin(); i < range.getMax() + 1; i++) {
            // Formatted labels can repeat, so only the first value of each label is kept.
            final String weightlabel = this.optionLabels.formatWeight(this.appState, i);
            // Example: if 70 and 71 format to the same text, only 70 is stored and that label's
            // position maps back to 70.
            if (!labels.contains(weightlabel)) {
                labels.add(weightlabel);
                values.add(i);
            }
        }

        bindRangeSpinners(labels, range, R.id.filters_weight_spinner_min, R.id.filters_weight_spinner_max,
                          R.id.filters_weight_title, R.id.filters_weight_spinner_to,
                          new AdapterView.OnItemSelectedListener() {
             @Override
             public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                 int minIndex = minSpinner.getSelectedItemPosition();
                 int maxIndex = maxSpinner.getSelectedItemPosition();
                 // Positions are mapped through values because the labels are not plain numbers
                 // and not contiguous.
                 int minFrom = values.get(minIndex);
                 int maxTo = values.get(maxIndex);
                 ((FiltersContract.FiltersPresenter) getPresenter()).onWeightRangeChanged(minFrom, maxTo);
             }

             @Override
             public void onNothingSelected(AdapterView<?> parent) {
                 // Nothing.
             }
        }, (button, checked) -> {
            if (checked) {
                ((FiltersContract.FiltersPresenter) getPresenter()).onWeightEnabled();
            } else {
                ((FiltersContract.FiltersPresenter) getPresenter()).onWeightDisabled();
            }
        });
        // setupRangeSpinners matches the plain numeric from/to against these formatted labels,
        // which may not match, so the selection is set again by formatted label; a label not in
        // the list leaves the earlier selection in place.
        selectLabel(minSpinner, labels, this.optionLabels.formatWeight(this.appState, range.getFrom()));
        selectLabel(maxSpinner, labels, this.optionLabels.formatWeight(this.appState, range.getTo()));
    }

    /**
     * Same scheme as weight: deduplicated formatted labels with a parallel list of raw values,
     * selected by formatted label afterwards.
     */
    private void bindHeightFilter(UserFeedFilter filter) {
        final Spinner minSpinner = ButterKnife.findById(this.getContentView(), R.id.filters_height_spinner_min);
        final Spinner maxSpinner = ButterKnife.findById(this.getContentView(), R.id.filters_height_spinner_max);

        final Range range = filter.getHeightRange();
        final List<String> labels = new ArrayList<>();
        final List<Integer> values = new ArrayList<>();

        // Note: we want to produce a range of heights between range.getMin() and range.getMax().
        for (int i = range.getMin(); i < range.getMax() + 1; i++) {
            // Formatted labels can repeat, so only the first value of each label is kept.
            final String heightlabel = this.optionLabels.formatHeight(this.appState, i);
            if (!labels.contains(heightlabel)) {
                labels.add(heightlabel);
                values.add(i);
            }
        }

        bindRangeSpinners(labels, range, R.id.filters_height_spinner_min, R.id.filters_height_spinner_max,
                          R.id.filters_height_title, R.id.filters_height_spinner_to,
                          new AdapterView.OnItemSelectedListener() {
             @Override
             public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                 int minIndex = minSpinner.getSelectedItemPosition();
                 int maxIndex = maxSpinner.getSelectedItemPosition();
                 int minFrom = values.get(minIndex);
                 int maxTo = values.get(maxIndex);
                 ((FiltersContract.FiltersPresenter) getPresenter()).onHeightRangeChanged(minFrom, maxTo);
             }

             @Override
             public void onNothingSelected(AdapterView<?> parent) {
                 // Nothing.
             }
        }, (button, checked) -> {
            if (checked) {
                ((FiltersContract.FiltersPresenter) getPresenter()).onHeightEnabled();
            } else {
                ((FiltersContract.FiltersPresenter) getPresenter()).onHeightDisabled();
            }
        });
        selectLabel(minSpinner, labels, this.optionLabels.formatHeight(this.appState, range.getFrom()));
        selectLabel(maxSpinner, labels, this.optionLabels.formatHeight(this.appState, range.getTo()));
    }

    private void bindCommunityFilter(UserFeedFilter filter) {
        // Options come from the locale taxonomy's my_types map; the filter's current my-types list
        // decides which options start checked.
        bindCheckboxGrid(R.id.filters_communities_title, R.id.filters_communities_grid, filter.getMyTypes(),
                this.config.getTaxonomyForCurrentLocale().my_types,
                new OptionListener() {
            @Override
            public void onAllToggled(boolean all) {
                if (all) {
                    ((FiltersContract.FiltersPresenter) getPresenter()).onCommunitiesSelectAll();
                } else {
                    ((FiltersContract.FiltersPresenter) getPresenter()).onCommunitiesClearAll();
                }
            }

            @Override
            public void onOptionToggled(int mytype) {
                ((FiltersContract.FiltersPresenter) getPresenter()).onCommunityToggled(mytype);
            }

            @Override
            public String getOptionLabel(int position) {
                // Used only to pre-check the grid: an initially selected option is checked only
                // when this lookup returns a non-null label.
                return optionLabels.lookupMyType(position);
            }

            @Override
            public boolean isGroupEnabled() {
                // Read from the shared filter each time, so it reflects whatever the presenter has
                // done to that object by then.
                return filter.isMyTypesEnabled();
            }
        });
    }

    private void bindEthnicityFilter(UserFeedFilter filter) {
        // Same grid wiring as communities, using the taxonomy ethnicity map and the filter's
        // ethnicity list.
        bindCheckboxGrid(R.id.filters_ethnicities_title, R.id.filters_ethnicities_grid, filter.getEthnicities(),
                this.config.getTaxonomyForCurrentLocale().ethnicity,
                new OptionListener() {
            @Override
            public void onAllToggled(boolean all) {
                if (all) {
                    ((FiltersContract.FiltersPresenter) getPresenter()).onEthnicitiesSelectAll();
                } else {
                    ((FiltersContract.FiltersPresenter) getPresenter()).onEthnicitiesClearAll();
                }
            }

            @Override
            public void onOptionToggled(int ethnicity) {
                ((FiltersContract.FiltersPresenter) getPresenter()).onEthnicityToggled(ethnicity);
            }

            @Override
            public String getOptionLabel(int position) {
                return optionLabels.lookupEthnicity(position);
            }

            @Override
            public boolean isGroupEnabled() {
                return filter.isEthnicitiesEnabled();
            }
        });
    }

    private void bindPositionFilter(UserFeedFilter filter) {
        // Same grid wiring again, using the taxonomy position map and the filter's positions list.
        bindCheckboxGrid(R.id.filters_positions_title, R.id.filters_positions_grid, filter.getPositions(),
                this.config.getTaxonomyForCurrentLocale().position,
                new OptionListener() {
            @Override
            public void onAllToggled(boolean all) {
                if (all) {
                    ((FiltersContract.FiltersPresenter) getPresenter()).onPositionsSelectAll();
                } else {
                    ((FiltersContract.FiltersPresenter) getPresenter()).onPositionsClearAll();
                }
            }

            @Override
            public void onOptionToggled(int position) {
                ((FiltersContract.FiltersPresenter) getPresenter()).onPositionToggled(position);
            }

            @Override
            public String getOptionLabel(int position) {
                return optionLabels.lookupPosition(position);
            }

            @Override
            public boolean isGroupEnabled() {
                return filter.isPositionsEnabled();
            }
        });
    }

    /**
     * Seek bar progress runs from 0 to max - min, and the distance is min + progress; with min 1
     * and max 100 the bar max is 99 and progress 24 means distance 25.
     */
    private void bindDistanceFilter(UserFeedFilter filter) {
        final CyrabexCheckbox fromCheckbox = ButterKnife.findById(this.getContentView(), R.id.filters_distance_title);
        final SeekBar distanceSeekBar = ButterKnife.findById(this.getContentView(), R.id.filters_distance_seekbar);
        final CyrabexTextView distanceLabel = ButterKnife.findById(this.getContentView(),
                R.id.filters_distance_seekbar_label);

        final Range range = filter.getDistanceRange();
        // Extra horizontal offset added to the thumb position when placing the label.
        final int seekBarThumbKeyline = this.getResources().getDimensionPixelSize(R.dimen.keyline_4);

        distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                final int distance = range.getMin() + progress;
                // The label moves with the thumb on every progress change, whether or not it came
                // from the user.
                updateDistanceLabel(distanceSeekBar, distanceLabel, distance, seekBarThumbKeyline);
                ((FiltersContract.FiltersPresenter) getPresenter()).onDistanceChanged(distance);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Nothing.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Nothing.
            }
        });

        // This listener is attached before the initial setChecked below, so seeding it from
        // unchecked to checked reports onDistanceEnabled.
        fromCheckbox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                ((FiltersContract.FiltersPresenter) getPresenter()).onDistanceEnabled();
            } else {
                ((FiltersContract.FiltersPresenter) getPresenter()).onDistanceDisabled();
            }
            // Visibility follows range.isAssigned() and not the checkbox state, so it changes only
            // when the enable or disable call updates this same Range object.
            distanceSeekBar.setVisibility(range.isAssigned() ? View.VISIBLE : View.INVISIBLE);
            distanceLabel.setVisibility(range.isAssigned() ? View.VISIBLE : View.INVISIBLE);
        });

        fromCheckbox.setChecked(range.isAssigned());
        // Set explicitly because setChecked fires the listener only when the state actually
        // changes.
        distanceSeekBar.setVisibility(range.isAssigned() ? View.VISIBLE : View.INVISIBLE);
        distanceLabel.setVisibility(range.isAssigned() ? View.VISIBLE : View.INVISIBLE);
        distanceSeekBar.setMax(range.getMax() - range.getMin());

        // The thumb bounds used for label placement are only meaningful after layout, so initial
        // placement waits for the first layout pass. The listener removes itself so this runs
        // once.
        distanceSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Once the seekbar is laid out, set its initial progress from the current distance.
                distanceSeekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: from 50 with min 1 gives progress 49; when that differs from the
                // current progress, setProgress also triggers onProgressChanged and reports the
                // distance.
                int progressFromZero = range.getFrom() - range.getMin();
                distanceSeekBar.setProgress(progressFromZero);
                // Also initialize the right position on the distance label.
                updateDistanceLabel(distanceSeekBar, distanceLabel, range.getFrom(), seekBarThumbKeyline);
            }
        });
    }

    /**
     * Formats the distance in the current user's unit system and positions the label by setting
     * its left margin. The label's layout params have to be LinearLayout.LayoutParams or the cast
     * throws.
     */
    private void updateDistanceLabel(SeekBar seekBar, CyrabexTextView distanceLabel, int distance, int seekBarThumbKeyline) {
        final String distanceFormatted = this.appState.getCurrentUser().getSettings().getUnitSystem()
                .getDistanceFormatted(distance, this.strings);
        distanceLabel.setText(distanceFormatted);
        float labelWidth = distanceLabel.getMeasuredWidth();
        // A label not yet laid out reports width 0, so it is measured with unspecified width and
        // height to get its natural size.
        if (labelWidth <= 0) {
            // In some cases measured width is 0. In that case we need to measure it directly first.
            distanceLabel.measure(0, 0);
            labelWidth = distanceLabel.getMeasuredWidth();
        }
        Rect bounds = seekBar.getThumb().getBounds();
        // The margin is thumb left + keyline + thumb width, minus the amount the label is wider
        // than the thumb. Example: left 100, keyline 16, thumb 20, label 60 gives 100 + 16 + 20 -
        // 40 = 96.
        int adjust = (int)(bounds.left + seekBarThumbKeyline + bounds.width() - (labelWidth - bounds.width()));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) distanceLabel.getLayoutParams();
        params.leftMargin = adjust;
        distanceLabel.setLayoutParams(params);
    }

    private void bindButtons() {
        this.resetFiltersButton.setText(strings.getString("FiltersButtonReset"));
        // The analytics event is recorded before the presenter handles the click.
        this.resetFiltersButton.setOnClickListener((view) -> {
            analytics.trackReset();
            ((FiltersContract.FiltersPresenter) getPresenter()).onReset();
        });
        this.applyFiltersButton.setText(strings.getString("FiltersButtonApply"));
        this.applyFiltersButton.setOnClickListener((view) -> {
            analytics.trackApplyFilter();
            ((FiltersContract.FiltersPresenter) getPresenter()).onApply();
        });
    }

    /**
     * Callbacks one checkbox grid needs; option ids are the integer keys of the taxonomy map.
     */
    interface OptionListener {
        void onOptionToggled(int optionId);
        void onAllToggled(boolean all);
        boolean isGroupEnabled();
        String getOptionLabel(int optionId);
    }

    /**
     * Fills the grid with one checkable item per taxonomy entry and ties a group checkbox to
     * select-all or clear-all. Grid order follows HashMap iteration order, not the numeric id.
     */
    private void bindCheckboxGrid(int checkboxId, int gridId, List<Integer> initialOptions,
                                 HashMap<String, String> taxonomy, OptionListener optionLister) {
        final CyrabexCheckbox throttleCheckbox = ButterKnife.findById(this.getContentView(), checkboxId);
        final GridLayout throttleGrid = ButterKnife.findById(this.getContentView(), gridId);

        final SparseArray<String> initialOptionsMap = new SparseArray<>();
        // The map is used only as a lookup of initially selected ids; a duplicate id simply
        // overwrites its own entry.
        for (Integer id : initialOptions) {
            initialOptionsMap.put(id, optionLister.getOptionLabel(id));
        }

        final LayoutInflater inflater = LayoutInflater.from(this.getContext());
        for (Map.Entry<String, String> entry : taxonomy.entrySet()) {
            final CallbackCheckedTextView checkbox =
                    (CallbackCheckedTextView)inflater.inflate(R.layout.filter_grid_item, throttleGrid,false);
            // Taxonomy keys have to be numeric strings; any other key throws
            // NumberFormatException.
            final int id = Integer.parseInt(entry.getKey());
            checkbox.setText(entry.getValue());
            checkbox.setOnCheckedListener((ctv, checked) -> {
                optionLister.onOptionToggled(id);
            });
            if (initialOptionsMap.get(id) != null) {
                checkbox.setChecked(true);
            }
            // Items are appended, so binding the same grid again adds a second set of items.
            throttleGrid.addView(checkbox);
        }

        // Set before the listener is registered, so the initial state does not fire onAllToggled.
        throttleCheckbox.setChecked(optionLister.isGroupEnabled());
        throttleGrid.setVisibility(optionLister.isGroupEnabled() ? View.VISIBLE : View.GONE);
        // After select-all or clear-all the grid's visibility is read back from isGroupEnabled, so
        // it follows the filter state rather than the checkbox.
        throttleCheckbox.setOnCheckedChangeListener((buttonView, checked) -> {
            optionLister.onAllToggled(checked);
            throttleGrid.setVisibility(optionLister.isGroupEnabled() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Shared setup for the age, weight and height sections: fills both spinners, then ties the
     * section checkbox to the caller's enable or disable callback and to the spinners' visibility.
     */
    private void bindRangeSpinners(List<String> labels, Range range, int minSpinnerId, int maxSpinnerId,
                                int checkboxId, int labelId,
                                AdapterView.OnItemSelectedListener itemListener,
                                CompoundButton.OnCheckedChangeListener checkListener) {
        final Spinner minSpinner = ButterKnife.findById(this.getContentView(), minSpinnerId);
        final Spinner maxSpinner = ButterKnife.findById(this.getContentView(), maxSpinnerId);
        final CyrabexCheckbox checkbox = ButterKnife.findById(this.getContentView(), checkboxId);
        final CyrabexTextView label = ButterKnife.findById(this.getContentView(), labelId);

        setupRangeSpinners(labels, range, minSpinner, maxSpinner, itemListener);

        // The listener is registered before the initial setChecked, so a section that starts
        // assigned reports its enable to the presenter.
        checkbox.setOnCheckedChangeListener((buttonView, checked) -> {
            checkListener.onCheckedChanged(buttonView, checked);
            setRangeVisibility(minSpinner, maxSpinner, label, checked);
        });

        final boolean assigned = range.isAssigned();
        // Applied directly because setChecked does not fire the listener when the state is already
        // unchanged.
        setRangeVisibility(minSpinner, maxSpinner, label, assigned);
        checkbox.setChecked(assigned);
    }

    /**
     * GONE removes the views from layout, so a disabled section takes no space.
     */
    private void setRangeVisibility(Spinner minSpinner, Spinner maxSpinner, TextView label, boolean visible) {
        if (visible) {
            minSpinner.setVisibility(View.VISIBLE);
            maxSpinner.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
        } else {
            minSpinner.setVisibility(View.GONE);
            maxSpinner.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the spinner entry whose label equals the given one, if there is such an entry.
     */
    private void selectLabel(Spinner spinner, List<String> labels, String label) {
        final int index = labels.indexOf(label);
        if (index >= 0) {
            spinner.setSelection(index);
        }
    }

    /**
     * Starts at the first and last positions, then looks for labels equal to the plain numeric
     * from and to. If several labels match, the last one wins. Example: labels "18" to "99" with
     * from 25 and to 40 give positions 7 and 22.
     */
    private void setupRangeSpinners(List<String> labels, Range range,
                                    Spinner minSpinner, Spinner maxSpinner,
                                    AdapterView.OnItemSelectedListener selectListener) {
        int defaultMinIndex = 0;
        int defaultMaxIndex = labels.size() - 1;

        // Dig up the indices of the values in range of the spinner options.
        for (int i = 0; i < labels.size(); i += 1) {
            String minValue = String.valueOf(range.getFrom());
            String maxValue = String.valueOf(range.getTo());
            if (minValue.equals(labels.get(i))) {
                defaultMinIndex = i;
            }
            if (maxValue.equals(labels.get(i))) {
                defaultMaxIndex = i;
            }
        }

        // Both spinners show the same labels list, so a position means the same value in either
        // one.
        minSpinner.setAdapter(new ArrayAdapter<>(this.getActivity(), R.layout.view_spinner_list_item, labels));
        minSpinner.setSelection(defaultMinIndex);
        // The selection is set before the listener is attached, so this call itself does not go
        // through selectListener.
        minSpinner.setOnItemSelectedListener(selectListener);

        maxSpinner.setAdapter(new ArrayAdapter<>(this.getActivity(), R.layout.view_spinner_list_item, labels));
        maxSpinner.setSelection(defaultMaxIndex);
        maxSpinner.setOnItemSelectedListener(selectListener);
    }

}
