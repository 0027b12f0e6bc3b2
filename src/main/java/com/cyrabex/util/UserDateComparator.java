package com.cyrabex.util;

import com.cyrabex.api.entity.User;

import java.util.Comparator;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Utility class to compare users based on received date.
 *
 */
public class UserDateComparator implements Comparator
{
    /**
     * Compares two users.
     *
     * @param object1   First user.
     * @param object2   Second user.
     * @return Result of the comparison (@see Comparator)
     */
    @Override
    public int compare(Object object1, Object object2)
    {
        // Raw comparator: any argument that is not a User throws ClassCastException.
        return compareByDate((User) object1, (User) object2);
    }

    /**
     * Compares two users based on received date.
     *
     * @param user1   First user.
     * @param user2   Second user.
     * @return Result of the comparison (@see Comparator)
     */
    public int compareByDate(User user1, User user2)
    {
        int result = 0;

        // Two nulls compare equal. A null user, or one without a received date, sorts before one
        // that has a date.
        if ((user1 != null) || (user2 != null))
        {
            if (user1 != null && user2 == null)
            {
                result = 1;
            }
            else if (user1 == null)
            {
                result = -1;
            }
            else if (user1.getReceivedAt() != null && user2.getReceivedAt() == null)
            {
                result = 1;
            }
            else if (user1.getReceivedAt() == null)
            {
                result = (user2.getReceivedAt() == null) ? 0 : -1;
            }
            else
            {
                // receivedAt must be zero-padded year-month-day with 24-hour time, or parsing
                // throws IllegalArgumentException.
                DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                LocalDateTime date1 = format.parseLocalDateTime(user1.getReceivedAt());
                LocalDateTime date2 = format.parseLocalDateTime(user2.getReceivedAt());

                // A later date counts as smaller, so an ascending sort puts the newest users first
                // and equal dates give 0.
                if (date2.isAfter(date1))
                {
                    result = 1;
                }
                else if (date1.isAfter(date2))
                {
                    result = -1;
                }
            }
        }

        return result;
    }
}
