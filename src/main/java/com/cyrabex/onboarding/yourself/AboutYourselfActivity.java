/*
 * Shows a profile form with three sliders, for age, height and weight, and four choice grids built
 * from the current locale's taxonomy. onCreate injects dependencies, inflates the layout and then
 * calls onFiltersCancelled, which reads the config and taxonomy once and hands them to each setup
 * method. Slider ranges come from the config's restrictions, and every slider starts at progress
 * 0. Nothing the user picks is stored here: slider updates are ignored and grid toggles are only
 * logged.
 */
package com.cyrabex.onboarding.yourself;

import android.os.Bundle;
import android.util.Log;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.entity.Range;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.entity.Config;
import com.cyrabex.config.entity.SeekbarRestriction;
import com.cyrabex.filters.ui.FilterGridView;
import com.cyrabex.filters.ui.SliderFilterItem;
import com.cyrabex.objects.Taxonomy;
import com.cyrabex.user.entity.UnitSystem;

public class AboutYourselfActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onFiltersCancelled, which reads configProvider.
        AppCyrabex.getInstance().getComponent().inject(this);

        setContentView(R.layout.activity_about_yourself);

        // Runs after setContentView because each setup method looks up its view by id.
        onFiltersCancelled();
    }

    @Override
    public String getScreenName() {
        return "AboutYourselfScreen";
    }

    /**
     * Package-private so the members injector can assign it.
     */
    ConfigManager configProvider;

    private void onFiltersCancelled() {
        // The config and taxonomy are fetched once here and shared by all seven setup calls.
        Config config = configProvider.getConfig().getConfig();
        Taxonomy taxonomy = configProvider.getTaxonomyForCurrentLocale();

        setupAgeSlider(config);
        setupHeightSlider(config);
        setupWeightSlider(config);
        setupIamGrid(taxonomy);
        setupEthnicityGrid(taxonomy);
        setupRoleGrid(taxonomy);
        setupBodyHairGrid(taxonomy);
    }

    private void setupAgeSlider(final Config config) {
        final SeekbarRestriction ageRestrictions = config.getAge();
        SliderFilterItem sliderFilterItem = (SliderFilterItem) findViewById(R.id.about_yourself_age_slider);
        // The range runs from the config's age minimum to its maximum, and the label shows the raw
        // progress number.
        sliderFilterItem.setRange(new Range(ageRestrictions.getMin(), ageRestrictions.getMax()));
        sliderFilterItem.setProgress(0);
        sliderFilterItem.setOnSliderUpdatedListener(new SliderFilterItem.OnSliderUpdatedListener() {
            @Override
            public String formatLabel(int progress) {
                return String.valueOf(progress);
            }

            @Override
            public void onSliderUpdated(int progress) { }
        });
    }

    private void setupHeightSlider(final Config config) {
        final SeekbarRestriction heightRestrictions = config.getHeight();
        SliderFilterItem sliderFilterItem = (SliderFilterItem) findViewById(R.id.about_yourself_height_slider);
        sliderFilterItem.setRange(new Range(heightRestrictions.getMin(), heightRestrictions.getMax()));
        sliderFilterItem.setProgress(0);
        sliderFilterItem.setOnSliderUpdatedListener(new SliderFilterItem.OnSliderUpdatedListener() {
            @Override
            public String formatLabel(int progress) {
                // configStrings is not declared in this class, so it comes from the base activity.
                // The maximum restriction is passed to both formatters.
                String metric = UnitSystem.METRIC.getHeightFormatted(progress, heightRestrictions.getMax(), configStrings);
                String imperial = UnitSystem.IMPERIAL.getHeightFormatted(progress, heightRestrictions.getMax(), configStrings);
                // Both unit systems are shown, with spaces removed and a slash between them. For
                // example, parts formatted as "180 cm" and "5' 11\"" would give the label
                // 180cm/5'11".
                return metric.replace(" ", "") + "/" + imperial.replace(" ", "");
            }

            @Override
            public void onSliderUpdated(int progress) { }
        });
    }

    private void setupWeightSlider(final Config config) {
        final SeekbarRestriction weightRestrictions = config.getWeight();
        SliderFilterItem sliderFilterItem = (SliderFilterItem) findViewById(R.id.about_yourself_weight_slider);
        sliderFilterItem.setRange(new Range(weightRestrictions.getMin(), weightRestrictions.getMax()));
        sliderFilterItem.setProgress(0);
        sliderFilterItem.setOnSliderUpdatedListener(new SliderFilterItem.OnSliderUpdatedListener() {
            @Override
            public String formatLabel(int progress) {
                // Uses the same label scheme as height, with the weight formatters and the weight
                // maximum.
                String metric = UnitSystem.METRIC.getWeightFormatted(progress, weightRestrictions.getMax(), configStrings);
                String imperial = UnitSystem.IMPERIAL.getWeightFormatted(progress, weightRestrictions.getMax(), configStrings);
                return metric.replace(" ", "") + "/" + imperial.replace(" ", "");
            }

            @Override
            public void onSliderUpdated(int progress) { }
        });
    }

    private void setupIamGrid(final Taxonomy taxonomy) {
        FilterGridView filterGridView = (FilterGridView) findViewById(R.id.about_yourself_iam_grid);
        // Fills the grid from the taxonomy's my_types list; the toggle listener receives the cell
        // position and only writes a debug log.
        filterGridView.setFilters(taxonomy.my_types);
        filterGridView.setOnFilterGridCheckedListener(position -> Log.d("Sam", "Toggle my type - " + position));
    }

    private void setupEthnicityGrid(final Taxonomy taxonomy) {
        FilterGridView filterGridView = (FilterGridView) findViewById(R.id.about_yourself_ethnicity_grid);
        // Ethnicity choices, set up the same way as the first grid.
        filterGridView.setFilters(taxonomy.ethnicity);
        filterGridView.setOnFilterGridCheckedListener(position -> Log.d("Sam", "Toggle my type - " + position));
    }

    private void setupRoleGrid(final Taxonomy taxonomy) {
        FilterGridView filterGridView = (FilterGridView) findViewById(R.id.about_yourself_role_grid);
        // Role choices come from the taxonomy's position list.
        filterGridView.setFilters(taxonomy.position);
        filterGridView.setOnFilterGridCheckedListener(position -> Log.d("Sam", "Toggle role - " + position));
    }

    private void setupBodyHairGrid(final Taxonomy taxonomy) {
        FilterGridView filterGridView = (FilterGridView) findViewById(R.id.about_yourself_body_hair_grid);
        // Body hair choices, where a toggle is likewise only logged.
        filterGridView.setFilters(taxonomy.body_hair);
        filterGridView.setOnFilterGridCheckedListener(position -> Log.d("Sam", "Toggle body hair - " + position));
    }
}
