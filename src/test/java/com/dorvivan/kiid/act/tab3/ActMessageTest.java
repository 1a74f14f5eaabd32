package com.dorvivan.kiid.act.tab3;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActMessageTest {

    @Test
    public void theMessagePageShowsItsStaticContent() {
        AppTestSupport.loginUser("13900000461");
        ActMessage activity = Robolectric.buildActivity(ActMessage.class,
                new Intent(RuntimeEnvironment.getApplication(), ActMessage.class)).setup().get();
        assertEquals("消息提醒", ((TextView) activity.findViewById(R.id.nav_tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.base_reload_view).getVisibility());
    }
}
