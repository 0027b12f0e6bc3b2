/*
 * Feed search filter that the Builder edits and toQueryMap turns into request parameters. It keeps
 * three id lists, each gated by an enabled flag, three boolean switches and four Range objects,
 * and a range is sent only while Range.isAssigned is true, which the Builder's enable methods
 * switch. Starting values come from a copy of another filter or from config bounds, and reset
 * restores defaults in place. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.cyrabex.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.entity.Config;
import com.cyrabex.config.entity.ConfigResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFeedFilter implements Parcelable {

	// Member variables.
	private List<Integer> myTypes = new ArrayList<>();

	private List<Integer> ethnicities = new ArrayList<>();

	private List<Integer> positions = new ArrayList<>();

	/**
	 * Each list is applied only while its flag is true; hasMyTypes, hasEthnicities and
	 * hasPositions also require the list to be non-empty.
	 */
	private boolean myTypesEnabled = false;

	private boolean ethnicitiesEnabled = false;

	private boolean positionsEnabled = false;

	private boolean withPictures = false;

	private boolean withVideos = false;

	private boolean onlineNow = false;

	private Range ageRange = new Range();

	private Range distanceRange = new Range();

	private Range heightRange = new Range();

	private Range weightRange = new Range();

	/**
	 * Leaves the flags false, the lists empty and age, height and weight at their
	 * field-initialized Range objects, so only distance gets a starting value.
	 */
	private UserFeedFilter() {

		super();

		// Set the default values limits since the code below will manipulate them.
		distanceRange = new Range(0,100);

		// Reset the ranges to their default values.
		resetDistanceRange();
	}

	/**
	 * Rebuilds a filter from a Parcel written by writeToParcel. Parcel data carries no field
	 * names, so the reads must follow the writes exactly: three switches, four ranges, three
	 * lists, then three enabled flags.
	 */
	private UserFeedFilter(Parcel parcel) {

		super();

		withPictures = parcel.readByte() != 0;
		withVideos = parcel.readByte() != 0;
		onlineNow = parcel.readByte() != 0;
		ageRange = parcel.readParcelable(Range.class.getClassLoader());
		distanceRange = parcel.readParcelable(Range.class.getClassLoader());
		heightRange = parcel.readParcelable(Range.class.getClassLoader());
		weightRange = parcel.readParcelable(Range.class.getClassLoader());
		// readArrayList returns new ArrayLists, so the restored lists can still be changed by the
		// Builder's toggle methods.
		myTypes = parcel.readArrayList(Integer.class.getClassLoader());
		ethnicities = parcel.readArrayList(Integer.class.getClassLoader());
		positions = parcel.readArrayList(Integer.class.getClassLoader());
		myTypesEnabled = parcel.readByte() != 0;
		ethnicitiesEnabled = parcel.readByte() != 0;
		positionsEnabled = parcel.readByte() != 0;
	}

	/**
	 * Used by Builder(UserFeedFilter). A null filter yields every flag false, empty lists and a
	 * distance range given 100 and 100, instead of the 50 and 100 the other constructors pass.
	 */
	public UserFeedFilter(UserFeedFilter filter) {

		super();

		myTypesEnabled = filter != null && filter.myTypesEnabled;
		ethnicitiesEnabled = filter != null && filter.ethnicitiesEnabled;
		positionsEnabled = filter != null && filter.positionsEnabled;
		withPictures = filter != null && filter.withPictures;
		withVideos = filter != null && filter.withVideos;
		onlineNow = filter != null && filter.onlineNow;

		if (filter != null) {

			// Assign the values from the filter.
			ageRange = new Range(filter.ageRange);
			// New Range objects and new ArrayLists mean this filter shares no range or list
			// instance with the source, so Builder calls act on this filter's own objects.
			distanceRange = new Range(filter.distanceRange);
			heightRange = new Range(filter.heightRange);
			weightRange = new Range(filter.weightRange);

			myTypes = new ArrayList<>(filter.myTypes);
			ethnicities = new ArrayList<>(filter.ethnicities);
			positions = new ArrayList<>(filter.positions);
		} else {

			// Set the default values since the code below will manipulate it.
			distanceRange = new Range(0,100);

			// User did not provide a filter, use the defaults.
			distanceRange.setRange(100, 100);

			// Default values.
			myTypes = new ArrayList<>();
			ethnicities = new ArrayList<>();
			positions = new ArrayList<>();
		}
	}

	/**
	 * configResponse, its config and the config's age, height and weight must be non-null, since
	 * each is dereferenced directly. The lists stay empty from their initializers, and age, height
	 * and weight span the config's min and max.
	 */
	public UserFeedFilter(ConfigResponse configResponse) {

		// User did not provide a filter, use the defaults.
		withPictures = false;
		withVideos = false;
		onlineNow = false;

		// Set bounds.
		Config config = configResponse.getConfig();

		// Set the default values since the code below will manipulate it.
		distanceRange = new Range(0,100);

		// User did not provide a filter, use the defaults.
		resetDistanceRange();

		// Add an explicit 100% range.
		ageRange = new Range(config.getAge().getMin(), config.getAge().getMax());

		heightRange = new Range(config.getHeight().getMin(), config.getHeight().getMax());

		weightRange =
				new Range(config.getWeight().getMin(), config.getWeight().getMax());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Booleans go out as one byte each, 1 for true and 0 for false, and are restored by testing
	 * for non-zero. Changing the order here without changing the Parcel constructor shifts every
	 * later read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeByte((byte) (withPictures ? 1 : 0));
		dest.writeByte((byte) (withVideos ? 1 : 0));
		dest.writeByte((byte) (onlineNow ? 1 : 0));
		dest.writeParcelable(ageRange, flags);
		dest.writeParcelable(distanceRange, flags);
		dest.writeParcelable(heightRange, flags);
		dest.writeParcelable(weightRange, flags);
		dest.writeList(myTypes);
		dest.writeList(ethnicities);
		dest.writeList(positions);
		dest.writeByte((byte) (myTypesEnabled ? 1 : 0));
		dest.writeByte((byte) (ethnicitiesEnabled ? 1 : 0));
		dest.writeByte((byte) (positionsEnabled ? 1 : 0));
	}

	/**
	 * Creates a Map of the necessary filter queries for request parameters.
	 */
	public Map<String, Object> toQueryMap() {

		// Example: pictures on, age assigned as 18 to 30 and ethnicities enabled with [2, 5] give
		// pictures=1, age[min]="18", age[max]="30" and ethnicity="2,5", plus distance if that
		// range is assigned.
		Map<String, Object> query = new HashMap<>();

		// For boolean flags only add them if they are true.
		// When false, they can simply be ignored.
		if (withPictures) {

			query.put("pictures", 1);
		}

		if (withVideos) {

			query.put("video", 1);
		}

		if (onlineNow) {

			query.put("online", 1);
		}

		// Distance sends only the range's from value, and as a number, while the other ranges send
		// min and max as strings.
		if (distanceRange.isAssigned()) {

			query.put("distance", distanceRange.getFrom());
		}

		if (hasAgeRange()) {

			putRange(query, "age", ageRange);
		}

		if (hasHeightRange()) {

			putRange(query, "height", heightRange);
		}

		if (hasWeightRange()) {

			putRange(query, "weight", weightRange);
		}

		// My Types
		if (isMyTypesEnabled()) {

			// Unlike ethnicities and positions, my types are gated only by the enabled flag; an
			// empty list still adds nothing because putList skips empty lists.
			putList(query, "my_types", myTypes);
		}

		// Ethnicities
		if (hasEthnicities()) {

			putList(query, "ethnicity", ethnicities);
		}

		// Positions
		if (hasPositions()) {

			putList(query, "position", positions);
		}

		return query;
	}

	/**
	 * Adds range values to a query map.
	 *
	 * @param query query.
	 * @param key   key in the query.
	 * @param range range object.
	 */
	private void putRange(Map<String, Object> query, String key, Range range) {

		if (range.isAssigned()) {

			query.put(key + "[min]", String.valueOf(range.getFrom()));
			query.put(key + "[max]", String.valueOf(range.getTo()));
		}
	}

	/**
	 * Adds a list of integer values as a comma delimited string to the query.
	 *
	 * @param query query.
	 * @param key   key in the query.
	 * @param list  list of values.
	 */
	private void putList(Map<String, Object> query, String key, List<Integer> list) {

		// Besides leaving out the key, this check keeps lastIndexOf from returning -1 below, which
		// would make delete throw StringIndexOutOfBoundsException.
		if (!list.isEmpty()) {

			int size = list.size();
			StringBuilder builder = new StringBuilder();

			for (int k = 0; k < size; k++) {

				builder.append(list.get(k));
				builder.append(",");
			}

			// Removes the trailing comma: for [3, 7] the loop builds "3,7," and deleting from the
			// last comma to the end leaves "3,7".
			builder.delete(builder.lastIndexOf(","), builder.length());
			query.put(key, builder.toString());
		}
	}

	/**
	 * Resets the distance range to its default of 50 to 100.
	 */
	private void resetDistanceRange() {

		// Mutates the existing distance range rather than creating one, so a caller holding it
		// through getDistanceRange sees the new values.
		distanceRange.reset();
		distanceRange.setRange(50,100);
	}

	/**
	 * Resets this filter back to its "default" values.
	 */
	public void reset() {

		// Everything is cleared in place, so lists and ranges already handed out by the getters
		// show the reset. Age, height and weight get Range.reset only, while distance also goes
		// through resetDistanceRange.
		myTypesEnabled = false;
		ethnicitiesEnabled = false;
		positionsEnabled = false;

		onlineNow = false;
		withPictures = false;
		withVideos = false;

		myTypes.clear();
		ethnicities.clear();
		positions.clear();

		ageRange.reset();
		heightRange.reset();
		weightRange.reset();

		resetDistanceRange();
	}

	/* Public getters for member variables. */

	public boolean isOnlineNow() {

		return onlineNow;
	}

	public boolean isWithPictures() {
		return withPictures;
	}

	public boolean isWithVideos() {
		return withVideos;
	}

	public boolean hasMyTypes() {
		return myTypesEnabled && myTypes.size() > 0;
	}

	public boolean hasEthnicities() {
		return ethnicitiesEnabled && ethnicities.size() > 0;
	}

	public boolean hasPositions() {
		return positionsEnabled && positions.size() > 0;
	}

	public boolean hasAgeRange() {

		return ageRange.isAssigned();
	}

	/**
	 * Tells you if the custom height range has been assigned. If you just want the range, you can always use {@link
	 * #getHeightRange()} to do this regardless of assignment.
	 *
	 * @return True if assigned, false otherwise.
	 */
	public boolean hasHeightRange() {

		return heightRange.isAssigned();
	}

	public boolean hasDistanceRange() {

		return distanceRange.isAssigned();
	}

	public boolean hasWeightRange() {

		return weightRange.isAssigned();
	}

	/**
	 * These getters and the list getters return the live objects, not copies, so changes made
	 * through them alter this filter and its equals and hashCode results.
	 */
	public Range getAgeRange() {
		return ageRange;
	}

	public Range getWeightRange() {
		return weightRange;
	}

	public Range getHeightRange() {
		return heightRange;
	}

	public Range getDistanceRange() {
		return distanceRange;
	}

	public List<Integer> getMyTypes() {
		return myTypes;
	}

	public List<Integer> getEthnicities() {
		return ethnicities;
	}

	public List<Integer> getPositions() {
		return positions;
	}

	public boolean isMyTypesEnabled() {
		return myTypesEnabled;
	}

	public boolean isEthnicitiesEnabled() {
		return ethnicitiesEnabled;
	}

	public boolean isPositionsEnabled() {
		return positionsEnabled;
	}

	/* Object overrides. */
	@Override
	public boolean equals(Object o) {

		// The six flags are compared first, then lists and ranges with null-aware checks. List
		// order counts, so the same ids toggled in a different order make two filters unequal.
		if (this == o) {

			return true;
		}

		if (o == null || getClass() != o.getClass()) {

			return false;
		}

		UserFeedFilter filter = (UserFeedFilter) o;

		if (myTypesEnabled != filter.myTypesEnabled || ethnicitiesEnabled != filter.ethnicitiesEnabled ||
				positionsEnabled != filter.positionsEnabled || withPictures != filter.withPictures ||
				withVideos != filter.withVideos || onlineNow != filter.onlineNow) {

			return false;
		}

		if (myTypes != null ? !myTypes.equals(filter.myTypes) : filter.myTypes != null) {

			return false;
		}

		if (ethnicities != null ? !ethnicities.equals(filter.ethnicities) : filter.ethnicities != null) {

			return false;
		}

		if (positions != null ? !positions.equals(filter.positions) : filter.positions != null) {

			return false;
		}

		if (ageRange != null ? !ageRange.equals(filter.ageRange) : filter.ageRange != null) {

			return false;
		}

		if (distanceRange != null ? !distanceRange.equals(filter.distanceRange) : filter.distanceRange != null) {

			return false;
		}

		if (heightRange != null ? !heightRange.equals(filter.heightRange) : filter.heightRange != null) {

			return false;
		}

		return weightRange != null ? weightRange.equals(filter.weightRange) : filter.weightRange == null;
	}

	@Override
	public int hashCode() {
		// Uses the same thirteen fields as equals, with booleans as 1 or 0, so equal filters hash
		// alike.
		int result = myTypes != null ? myTypes.hashCode() : 0;
		result = 31 * result + (ethnicities != null ? ethnicities.hashCode() : 0);
		result = 31 * result + (positions != null ? positions.hashCode() : 0);
		result = 31 * result + (myTypesEnabled ? 1 : 0);
		result = 31 * result + (ethnicitiesEnabled ? 1 : 0);
		result = 31 * result + (positionsEnabled ? 1 : 0);
		result = 31 * result + (withPictures ? 1 : 0);
		result = 31 * result + (withVideos ? 1 : 0);
		result = 31 * result + (onlineNow ? 1 : 0);
		result = 31 * result + (ageRange != null ? ageRange.hashCode() : 0);
		result = 31 * result + (distanceRange != null ? distanceRange.hashCode() : 0);
		result = 31 * result + (heightRange != null ? heightRange.hashCode() : 0);
		result = 31 * result + (weightRange != null ? weightRange.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "UserFeedFilter{" +
				"myTypes=" + myTypes +
				", ethnicities=" + ethnicities +
				", positions=" + positions +
				", myTypesEnabled=" + myTypesEnabled +
				", ethnicitiesEnabled=" + ethnicitiesEnabled +
				", positionsEnabled=" + positionsEnabled +
				", withPictures=" + withPictures +
				", withVideos=" + withVideos +
				", onlineNow=" + onlineNow +
				", ageRange=" + ageRange +
				", distanceRange=" + distanceRange +
				", heightRange=" + heightRange +
				", weightRange=" + weightRange +
				'}';
	}

	/**
	 * Android's Parcelable lookup reads this static field by name, so it must stay public, static
	 * and named CREATOR. It hands the Parcel to the private constructor.
	 */
	public static final Parcelable.Creator<UserFeedFilter> CREATOR =
			new Parcelable.Creator<UserFeedFilter>() {
				@Override
				public UserFeedFilter createFromParcel(Parcel source) {
					return new UserFeedFilter(source);
				}

				@Override
				public UserFeedFilter[] newArray(int size) {
					return new UserFeedFilter[size];
				}
			};

	/**
	 * Builder used to create user feed filters.
	 */
	public static class Builder {

		/**
		 * The one filter this builder edits. build returns this same instance rather than a copy,
		 * so setter calls after build still change the returned filter.
		 */
		final UserFeedFilter filter;

		public Builder(ConfigManager configManager) {

			filter = new UserFeedFilter(configManager.getConfig());
		}

		public Builder(UserFeedFilter oldFilter) {

			filter = new UserFeedFilter(oldFilter);
		}

		public Builder setWithPictures(boolean withPictures) {

			filter.withPictures = withPictures;
			return this;
		}

		public Builder setWithVideos(boolean withVideos) {

			filter.withVideos = withVideos;
			return this;
		}

		public Builder setOnlineNow(boolean onlineNow) {

			filter.onlineNow = onlineNow;
			return this;
		}

		/**
		 * Enabling only marks the range assigned; the from and to values stay as the constructor
		 * or setAgeRange left them.
		 */
		public Builder setAgeRangeEnabled(boolean enabled) {

			return applyRangeToggle(filter.ageRange, enabled);
		}

		public Builder setAgeRange(int from, int to) {

			filter.ageRange.setRange(from, to);
			return this;
		}

		public Builder setDistanceRangeEnabled(boolean enabled) {

			return applyRangeToggle(filter.distanceRange, enabled);
		}

		/**
		 * Overrides the from value for the distance parameter, keeping the "to" value already assigned.
		 *
		 * @param distance the new distance.
		 *
		 * @return this builder.
		 */
		public Builder setMinDistance(int distance) {

			// Example: with a distance range of 50 to 100, setMinDistance(30) passes 30 and the
			// current to value 100 to setRange.
			filter.distanceRange.setRange(distance, filter.distanceRange.getTo());
			return this;
		}

		public Builder setHeightRangeEnabled(boolean enabled) {

			return applyRangeToggle(filter.heightRange, enabled);
		}

		public Builder setHeightRange(int from, int to) {

			filter.heightRange.setRange(from, to);
			return this;
		}

		public Builder setWeightRangeEnabled(boolean enabled) {

			return applyRangeToggle(filter.weightRange, enabled);
		}

		public Builder setWeightRange(int from, int to) {

			filter.weightRange.setRange(from, to);
			return this;
		}

		public Builder setMyTypesEnabled(boolean enabled) {

			filter.myTypesEnabled = enabled;
			return this;
		}

		public Builder toggleMyType(int myTypeId) {

			// contains autoboxes the id. remove needs Integer.valueOf because remove(int) would
			// treat the id as an index: with [4, 9], toggling 4 removes the element 4 and leaves
			// [9], while remove(4) would throw IndexOutOfBoundsException.
			if (filter.myTypes.contains(myTypeId)) {

				filter.myTypes.remove(Integer.valueOf(myTypeId));
			} else {

				filter.myTypes.add(myTypeId);
			}

			return this;
		}

		public Builder setEthnicitiesEnabled(boolean enabled) {

			filter.ethnicitiesEnabled = enabled;
			return this;
		}

		public Builder toggleEthnicity(int ethnicityId) {

			if (filter.ethnicities.contains(ethnicityId)) {

				filter.ethnicities.remove(Integer.valueOf(ethnicityId));
			} else {

				filter.ethnicities.add(ethnicityId);
			}

			return this;
		}

		public Builder setPositionsEnabled(boolean enabled) {

			filter.positionsEnabled = enabled;
			return this;
		}

		public Builder togglePosition(int positionId) {

			if (filter.positions.contains(positionId)) {

				filter.positions.remove(Integer.valueOf(positionId));
			} else {

				filter.positions.add(positionId);
			}

			return this;
		}

		/**
		 * Shared by the four range enable setters. It changes only the assigned mark, never the
		 * range values, and returns the builder for chaining.
		 */
		private Builder applyRangeToggle(Range range, boolean enabled) {

			if (enabled) {

				range.markAssigned();
			} else {

				range.clearAssigned();
			}

			return this;
		}

		/**
		 * Returns the built user feed filter.
		 *
		 * @return the filter.
		 */
		public UserFeedFilter build() {

			return filter;
		}
	}
}
