/*
 * Saves a user through UserSession.UserInfoHolder, blanks the in-memory fields and calls
 * loadUserPrefs, as a fresh process would. It then checks what comes back from preferences. It
 * also checks that an empty nickname does not overwrite a saved one, and that clearUserInfo
 * removes both the memory and the stored values.
 */
package com.kx.taojin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kx.taojin.entity.LocalUserInfo;
import com.kx.taojin.util.UserSession.UserInfoHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    /**
     * The token is made from the id, so a mix-up between two users' fields would show in the
     * assertions.
     */
    private static LocalUserInfo user(String id, String nickname) {
        LocalUserInfo user = new LocalUserInfo();
        user.id = id;
        user.token = "token-" + id;
        user.mobile = "13800138000";
        user.nickname = nickname;
        return user;
    }

    /** 内存中的会话丢失（如进程重启）后从本地读回 */
    private static void reload(Context context) {
        // Only these four fields are blanked, so any value read back must come from preferences.
        UserInfoHolder.accountId = null;
        UserInfoHolder.token = null;
        UserInfoHolder.nickname = null;
        UserInfoHolder.mobile = null;
        UserSession.loadUserPrefs(context);
    }

    @Test
    public void aSavedUserOutlivesTheProcessUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        UserInfoHolder.saveUserInfo(user("1001", "老王"));
        // The second save has the same id but an empty nickname, and it must not overwrite the
        // saved name.
        UserInfoHolder.saveUserInfo(user("1001", ""));
        assertTrue(UserInfoHolder.loggedIn);

        reload(context);
        assertEquals("1001", UserInfoHolder.accountId);
        assertEquals("token-1001", UserInfoHolder.token);
        assertEquals("an empty nickname keeps the saved one", "老王", UserInfoHolder.nickname);

        // Clearing also clears loggedIn and sets accountId to null in memory.
        UserInfoHolder.clearUserInfo();
        assertFalse(UserInfoHolder.loggedIn);
        assertNull(UserInfoHolder.accountId);
        reload(context);
        // The reload after clearing gives empty strings instead of the old id and token, so the
        // values were removed from preferences too.
        assertEquals("", UserInfoHolder.accountId);
        assertEquals("", UserInfoHolder.token);
    }
}
