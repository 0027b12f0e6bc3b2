package com.cyrabex.util;

import com.cyrabex.api.entity.User;

import java.util.Comparator;

/**
 * Utility class to compare users based on userIds.
 *
 */
public class UserIdComparator implements Comparator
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
        return compareById((User) object1, (User) object2);
    }

    /**
     * Compares two users based on userIDs.
     *
     * @param user1   First user.
     * @param user2   Second user.
     * @return Result of the comparison (@see Comparator)
     */
    public int compareById(User user1, User user2)
    {
        int result = 0;

        // Two nulls compare equal, and a null user sorts before a non-null one.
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
            else if (user1.getUserId() > user2.getUserId())
            {
                result = 1;
            }
            else if (user1.getUserId() < user2.getUserId())
            {
                result = -1;
            }
        }

        return result;
    }
}
