/*
 * Robolectric tests for the user screen and the nickname and avatar editor. Before each test, the
 * user is signed in, UserActivity is built, its nickname is clicked, and the editor is built from
 * the intent started for a result. One test picks an avatar and a new nickname, saves, hands the
 * editor's result back to the user screen, and checks the shown name and the stored headNum. The
 * other checks that an empty nickname keeps the editor open.
 */
package com.prilalia.affectionsw;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.prilalia.affectionsw.bean.UserInfo;
import com.prilalia.affectionsw.c.AppConfig;
import com.prilalia.affectionsw.ui.main.user.UserActivity;
import com.prilalia.affectionsw.ui.main.user.edit.EditNicknameOrHeadActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import de.hdodenhof.circleimageview.CircleImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserTest extends AppTestBase {
    private UserActivity user;
    private Intent editIntent;
    private EditNicknameOrHeadActivity editor;

    @Before
    public void openEditorFromUserScreen() {
        signIn(0, 1, 0);
        user = Robolectric.buildActivity(UserActivity.class).setup().get();
        user.findViewById(R.id.nickname).performClick();
        // The intent is kept so the editor's result can later be delivered back to this request.
        editIntent = shadowOf(user).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(EditNicknameOrHeadActivity.class, editIntent).setup().get();
    }

    @Test
    public void userScreenShowsTheUserAndTheEditorSavesANewNicknameAndAvatar() {
        TextView nickname = user.findViewById(R.id.nickname);
        ImageView avatar = user.findViewById(R.id.avatar);
        assertEquals("Reader", nickname.getText().toString());
        waitUntil(() -> avatar.getDrawable() != null);
        assertTrue(((ViewGroup) user.findViewById(R.id.uiadcontainer)).getChildAt(0) instanceof AdView);

        RecyclerView grid = editor.findViewById(R.id.gridview);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(2) != null);
        assertEquals(6, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idleFor(50);
        // The editor offers six avatars. Clicking the one at position 2 is expected to mark it
        // with a border width of 8 after 50 ms of idle time.
        assertEquals(8, ((CircleImageView) grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_head)).getBorderWidth());
        ((EditText) editor.findViewById(R.id.edit_usefname_et)).setText("Rose");
        editor.findViewById(R.id.save).performClick();
        assertTrue(editor.isFinishing());

        // The result is not routed automatically here, so the editor's result code and intent are
        // handed to the user screen by hand.
        shadowOf(user).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Rose", nickname.getText().toString());
        AppConfig.getInstance().loadConfig();
        // Reloading the config shows the saved headNum as 2, matching the avatar position that was
        // clicked.
        assertEquals(2, ((UserInfo) AppConfig.getInstance().getUserInfo()).headNum);
    }

    @Test
    public void anEmptyNicknameShowsTheToastAndStays() {
        ((EditText) editor.findViewById(R.id.edit_usefname_et)).setText("");
        editor.findViewById(R.id.save).performClick();
        assertEquals(editor.getString(R.string.input_nickname), ShadowToast.getTextOfLatestToast());
        // An empty nickname shows the input_nickname toast and leaves the editor open.
        assertFalse(editor.isFinishing());
    }
}
