/*
 * Robolectric tests of the checks the rental release form applies before it accepts input. Each
 * test builds a fresh form with release() and drives it by clicking views. Feedback is read back
 * through toast(), which also handles custom-styled toasts. chooseEstate() goes through the estate
 * search screen using the open, laidOut and idle helpers shared with RentReleaseTest. The tests
 * cover the empty form, address before estate, the Chinese-only name field, the entrust switch,
 * the required fields of a typed building address, clearing the address on an estate change, and
 * the required fields of the description screen.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest.houses;
import static com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest.idle;
import static com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest.laidOut;
import static com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.renting.bean.PostImformationBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 发布出租房源的规则：空表单、先选小区、称呼只收汉字、委托、手动输入地址的必填项、换小区清掉地址、描述的必填项。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RentReleaseRulesTest {

    /**
     * Runs before every test so each one starts in the owner's session.
     */
    @Before
    public void login() {
        TestSupport.login(TestSupport.OWNER);
    }

    /** 最近一条提示的文字（自定义样式的提示取它里面的文字） */
    static String toast() {
        // Assumes some toast has already been shown, otherwise t is null and the next line throws.
        Toast t = ShadowToast.getLatestToast();
        // A toast with a custom layout keeps its text in tvTextToast, so that text is preferred; a
        // plain toast falls back to the shadow's recorded text.
        TextView custom = t.getView() == null ? null : t.getView().findViewById(R.id.tvTextToast);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static RentReleaseActivity release() {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be clicked as soon as this returns.
        return Robolectric.buildActivity(RentReleaseActivity.class, RentReleaseActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
    }

    /** 搜索页的推荐列表里点第 position 个小区 */
    private static void chooseEstate(RentReleaseActivity release, int position) {
        release.findViewById(R.id.rl_estate).performClick();
        RentSearchEstateActivity estates = open(release, RentSearchEstateActivity.class);
        // The recommended list must hold at least two items before position 0 or 1 is clicked.
        laidOut(estates, R.id.rv_default, 2).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waiting for the search screen to finish and then idling the main looper lets the chosen
        // estate reach the form before the caller asserts on it.
        await(estates::isFinishing);
        idle();
    }

    @Test
    public void emptyFormAndAddressBeforeEstateAreRefusedAndTheNameTakesChineseOnly() {
        RentReleaseActivity release = release();
        // The stored row count is taken first so the last assert can show that nothing was posted.
        int before = houses().size();
        // With every field empty, the first check to fail is the photo check, so its prompt is the
        // toast seen.
        release.findViewById(R.id.bt_post).performClick();
        assertEquals("请选择图片", toast());

        release.findViewById(R.id.rl_detail_loaciton).performClick();
        assertEquals("请先选择小区", toast());
        // No screen is started, because the address picker needs an estate first.
        assertNull(shadowOf(release).peekNextStartedActivity());

        EditText name = release.findViewById(R.id.et_name_content);
        name.setText("Li王");
        // Input containing Latin letters is dropped whole rather than filtered: "Li王" leaves the
        // field empty instead of keeping 王.
        assertEquals("", name.getText().toString());
        name.setText("王先生");
        assertEquals("王先生", name.getText().toString());

        // 默认委托出租；不委托时手机号公开
        CheckBox entrust = release.findViewById(R.id.cb_entrust);
        assertTrue(entrust.isChecked());
        assertEquals(View.VISIBLE, release.findViewById(R.id.rl_platform).getVisibility());
        // Unchecking entrust hides the platform choices and shows the public-phone warning checked
        // below.
        entrust.performClick();
        assertEquals(View.GONE, release.findViewById(R.id.rl_platform).getVisibility());
        assertEquals("您的手机号会公开给用户", toast());
        assertEquals(before, houses().size());
    }

    @Test
    public void entrustByEstateIsForItsOwnersAndHandEnteredAddressNeedsBuildingAndUnit() {
        RentReleaseActivity release = release();
        chooseEstate(release, 1);
        View byEstate = release.findViewById(R.id.rb_platform_estate); // 委托物业：只给这个小区的业主
        // Estate 1 hides the by-estate entrust option and estate 0 shows it; the awaits give the
        // estate lookup time to finish.
        await(() -> byEstate.getVisibility() == View.GONE);
        chooseEstate(release, 0);
        await(() -> byEstate.getVisibility() == View.VISIBLE);
        release.findViewById(R.id.rl_detail_loaciton).performClick();
        RentBuildingNumActivity building = open(release, RentBuildingNumActivity.class);
        building.findViewById(R.id.bt_enter).performClick();
        // Confirming without a building is refused, and so is opening the room list before a
        // building is chosen.
        assertEquals("请选择楼栋号", toast());
        building.findViewById(R.id.rl_roomnum).performClick();
        assertEquals(building.getString(R.string.please_select_building_first), toast());

        building.findViewById(R.id.t_right).performClick();
        // The title bar's right button starts manual entry for a result; the request is kept so
        // the result can be handed back by hand below.
        ShadowActivity.IntentForResult request = shadowOf(building).getNextStartedActivityForResult();
        RentAddBuildingNumActivity entry = Robolectric.buildActivity(RentAddBuildingNumActivity.class, request.intent).setup().get();
        entry.findViewById(R.id.t_right).performClick();
        // The entry screen checks the building first, then the unit.
        assertEquals("请输入楼栋号", toast());
        ((EditText) entry.findViewById(R.id.et_num)).setText("3");
        entry.findViewById(R.id.t_right).performClick();
        assertEquals("请输入单元号", toast());
        ((RadioButton) entry.findViewById(R.id.rb_element_num)).setChecked(true);
        // Checking the no-unit button writes 无单元号 into the unit field; the next line overwrites it
        // with 2, which shows up after the building number in 3栋2楼.
        assertEquals("无单元号", ((EditText) entry.findViewById(R.id.et_element_num)).getText().toString());
        ((EditText) entry.findViewById(R.id.et_element_num)).setText("2");
        entry.findViewById(R.id.t_right).performClick();
        idle();
        assertTrue(entry.isFinishing());
        // Passing the entry's result to the building screen makes that screen finish as well and
        // carries the typed address up to the form.
        shadowOf(building).receiveResult(request.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        assertTrue(building.isFinishing());
        TextView location = release.findViewById(R.id.tv_detail_loaciton_content);
        assertEquals("3栋2楼", location.getText().toString());

        // 同一小区再选一次不动地址，换一个小区就清掉
        chooseEstate(release, 0);
        assertEquals("3栋2楼", location.getText().toString());
        chooseEstate(release, 1);
        assertEquals("", location.getText().toString());
    }

    /** 不委托时，选了不能委托物业的小区也还是不委托 */
    @Test
    public void declinedEntrustStaysDeclinedForAnEstateWithoutEntrust() {
        RentReleaseActivity release = release();
        // Entrust is turned off before any estate is chosen.
        release.findViewById(R.id.cb_entrust).performClick();
        chooseEstate(release, 1);
        await(() -> release.findViewById(R.id.rb_platform_estate).getVisibility() == View.GONE);
        // The private mPostBean is read through reflection; client stays 0 after switching to an
        // estate whose by-estate option is hidden.
        assertEquals(0, ((PostImformationBean) ReflectionHelpers.getField(release, "mPostBean")).getClient());
    }

    @Test
    public void describeNeedsTitleTextAndAHighlight() {
        RentReleaseActivity release = release();
        TextView title = release.findViewById(R.id.tv_describe_content);
        await(() -> { // 基础数据到了，楼层选择器才弹出
            release.findViewById(R.id.rl_floor).performClick();
            idle();
            return ShadowDialog.getLatestDialog() != null;
        });
        // The floor picker is opened only to know the base data has arrived; it is then closed
        // before the description screen is used.
        ShadowDialog.getLatestDialog().dismiss();
        release.findViewById(R.id.rl_describe).performClick();
        RentFitDescribeActivity describe = open(release, RentFitDescribeActivity.class);
        describe.findViewById(R.id.t_right).performClick();
        assertEquals("请填写标题信息", toast());
        ((EditText) describe.findViewById(R.id.et_tittle)).setText("朝南一室");
        describe.findViewById(R.id.t_right).performClick();
        assertEquals("请填写描述信息", toast());
        ((EditText) describe.findViewById(R.id.et_describe)).setText("安静");
        describe.findViewById(R.id.t_right).performClick();
        // The checks run in the order title, description, highlight, and the first missing one
        // stops the submit.
        assertEquals("请选择房屋亮点", toast());
        idle();
        // With the highlight still missing, nothing is handed back, so the form's title stays
        // empty and the description screen stays open.
        assertEquals("", title.getText().toString());
        assertTrue(!describe.isFinishing());
    }
}
