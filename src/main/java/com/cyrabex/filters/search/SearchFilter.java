/*
 * Collects a user's feed search criteria (three boolean flags, four IntRange bounds and three
 * integer ID lists) and turns them into request query parameters. A filter is built either from a
 * server-side UserFeedFilter, copying each range and list, or from Config, where every range
 * starts at its configured bounds and so counts as unchanged. toQueryParams emits only the flags
 * that are set, the ranges that were moved and the lists that are non-empty. copy() gives an
 * independent instance with fresh ranges and lists, and equals/hashCode compare every field.
 */
package com.cyrabex.filters.search;

import com.google.common.base.Joiner;
import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.config.entity.Config;
import com.cyrabex.config.entity.SeekbarRestriction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFilter implements Serializable {

	private static final String TAG = SearchFilter.class.getSimpleName();

    private boolean online;
    private boolean withPictures = false;
    private boolean withVideo = false;
    private List<Integer> ethnicities = new ArrayList<>();
    private List<Integer> positions = new ArrayList<>();

    public List<Integer> myTypes = new ArrayList<>();
	
	private IntRange age;
    private IntRange distance;
    private IntRange height;
	private IntRange weight;

	public SearchFilter(){
    }

    /**
     * A range or list that the UserFeedFilter lacks stays null here rather than becoming empty;
     * the lists are copied into new ArrayLists, so later changes to the source lists don't reach
     * this filter.
     */
    public SearchFilter(UserFeedFilter filter) {
		age = filter.getAgeRange() != null ? new IntRange(filter.getAgeRange()) : null;
		distance = filter.getDistanceRange() != null ? new IntRange(filter.getDistanceRange()) : null;
		weight = filter.getWeightRange() != null ? new IntRange(filter.getWeightRange()) : null;
		height = filter.getHeightRange() != null ? new IntRange(filter.getHeightRange()) : null;
		online = filter.isOnlineNow();
		withPictures = filter.isWithPictures();
		withVideo = filter.isWithVideos();
		ethnicities = filter.getEthnicities() != null ? new ArrayList<>(filter.getEthnicities()) : null;
        positions = filter.getPositions() != null ? new ArrayList<>(filter.getPositions()) : null;
        myTypes = filter.getMyTypes() != null ? new ArrayList<>(filter.getMyTypes()) : null;
	}

    /**
     * Distance falls back to Config's default restriction when the config has none, while age,
     * weight and height are read from the config directly; the flags stay false and the lists stay
     * empty.
     */
    public SearchFilter(Config config) {
        SeekbarRestriction distanceRestriction = config.getDistance();
        if (distanceRestriction == null) {
            distanceRestriction = Config.createDefaultDistanceRestriction();
        }

        age = new IntRange(config.getAge().getMin(), config.getAge().getMax());
        distance = new IntRange(distanceRestriction.getMin(), distanceRestriction.getMax());
        weight = new IntRange(config.getWeight().getMin(), config.getWeight().getMax());
        height = new IntRange(config.getHeight().getMin(), config.getHeight().getMax());
    }

	public List<Integer> getPositions() {
		return positions;
	}

	public List<Integer> getEthnicities() {
		return ethnicities;
	}

    public List<Integer> getMyTypes() {
        return myTypes;
    }

	public IntRange getAge() {
		return age;
	}

    public IntRange getDistance() {
        return distance;
    }

	public IntRange getHeight() {
		return height;
	}

	public IntRange getWeight() {
		return weight;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean isWithPictures() {
		return withPictures;
	}

	public boolean isWithVideo() {
		return withVideo;
	}

	/**
	 * Values are strings. For example, online set, age moved from 18..99 to 25..40 and positions
	 * [2, 5] give online=1, age[min]=25, age[max]=40 and position=2,5, with no other keys.
	 */
	public Map<String, Object> toQueryParams() {
		Map<String, Object> map = new HashMap<>();
		if (isOnline()) map.put("online", "1");
		if (isWithPictures()) map.put("pictures", "1");
		if (isWithVideo()) map.put("video", "1");

		putRange(map, "age", getAge());
		putRange(map, "distance", getDistance());
		putRange(map, "height", getHeight());
		putRange(map, "weight", getWeight());
		putList(map, "my_types", getMyTypes());
		putList(map, "ethnicity", getEthnicities());
		putList(map, "position", getPositions());
		
		return map;
	}

	/**
	 * Both ends are sent together as soon as either end moves off its default; a range left at its
	 * defaults adds no keys.
	 */
	private void putRange(Map<String, Object> map, String key, IntRange range) {
		if (range.isChanged()) {
			map.put(key + "[min]", "" + range.getMin());
			map.put(key + "[max]", "" + range.getMax());
		}
	}
	
	/**
	 * Joins the IDs with commas, so [1, 3, 7] becomes "1,3,7"; an empty list adds no key.
	 */
	private void putList(Map<String, Object> map, String key, List<Integer> list) {
		if (!list.isEmpty()) map.put(key, Joiner.on(",").join(list));
	}

	/**
	 * Each range and list is compared null-safely: two nulls match, and a null never matches a
	 * non-null.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SearchFilter that = (SearchFilter) o;

		if (online != that.online) return false;
		if (withPictures != that.withPictures) return false;
		if (withVideo != that.withVideo) return false;
		if (age != null ? !age.equals(that.age) : that.age != null) return false;
		if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
		if (height != null ? !height.equals(that.height) : that.height != null) return false;
		if (weight != null ? !weight.equals(that.weight) : that.weight != null) return false;
		if (myTypes != null ? !myTypes.equals(that.myTypes) : that.myTypes != null) return false;
		if (ethnicities != null ? !ethnicities.equals(that.ethnicities) : that.ethnicities != null)
			return false;
		return positions != null ? positions.equals(that.positions) : that.positions == null;
	}

	/**
	 * Ranges go through IntRange's copy constructor and lists into new ArrayLists, so adding to or
	 * clearing the clone's lists leaves this filter's lists untouched.
	 */
	public SearchFilter copy() {
		SearchFilter clone = new SearchFilter();
		clone.withPictures = withPictures;
		clone.withVideo = withVideo;
		clone.online = online;

		clone.height = new IntRange(height);
		clone.weight = new IntRange(weight);
		clone.age = new IntRange(age);
		clone.distance = new IntRange(distance);

		clone.ethnicities = new ArrayList<>(ethnicities);
		clone.myTypes = new ArrayList<>(myTypes);
		clone.positions = new ArrayList<>(positions);

		return clone;
	}

	/**
	 * Combines the same fields as equals, in the same order, with the multiply-by-31 scheme and
	 * nulls counted as 0, so equal filters hash alike.
	 */
	@Override
	public int hashCode() {
		int result = (online ? 1 : 0);
		result = 31 * result + (withPictures ? 1 : 0);
		result = 31 * result + (withVideo ? 1 : 0);
		result = 31 * result + (age != null ? age.hashCode() : 0);
		result = 31 * result + (distance != null ? distance.hashCode() : 0);
		result = 31 * result + (height != null ? height.hashCode() : 0);
		result = 31 * result + (weight != null ? weight.hashCode() : 0);
		result = 31 * result + (myTypes != null ? myTypes.hashCode() : 0);
		result = 31 * result + (ethnicities != null ? ethnicities.hashCode() : 0);
		result = 31 * result + (positions != null ? positions.hashCode() : 0);
		return result;
	}
}
