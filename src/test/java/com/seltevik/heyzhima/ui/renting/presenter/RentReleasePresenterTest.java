/*
 * Checks RentReleasePresenter's pre-publish validation and its picture upload. full() builds a
 * form that passes, and expect() changes one field and compares the message from
 * verifyPostInformation, where an empty string means valid. The upload test logs in and records
 * uploadPictureSuccess calls through a proxy view. It then calls uploadPicture twice on one
 * presenter.
 */
package com.seltevik.heyzhima.ui.renting.presenter;

import static org.junit.Assert.assertEquals;

import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.renting.bean.PostImformationBean;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 发布前的检查：完整的表单通过，缺了哪一项就报哪一项；上传图片交回的网址。 */
@RunWith(RobolectricTestRunner.class)
public class RentReleasePresenterTest {

    /**
     * Every field the validation looks at is filled, so a single change in expect() triggers
     * exactly one message. The lists are mutable ArrayLists so a case may alter them.
     */
    private static PostImformationBean full() {
        PostImformationBean b = new PostImformationBean();
        b.setZone_id(10);
        b.setComm_id(1101);
        b.setLayout(new ArrayList<>(Arrays.asList(2, 1, 1)));
        b.setFloor(new ArrayList<>(Arrays.asList(6, 3)));
        b.setSize("60");
        b.setOrientation("南");
        b.setRent("2800");
        b.setType_pay(2);
        b.setDesc("采光好");
        b.setPoints(new ArrayList<>(Collections.singletonList("近地铁")));
        b.setTitle("两室");
        b.setContact("李女士");
        b.setContact_mobile("13800000001");
        return b;
    }

    /**
     * Starts from a fresh full() each time, so no change carries over between cases. One photo URL
     * is passed so the picture check passes and the changed field decides the message. Both
     * constructor arguments are null, so the validation is expected not to touch them.
     */
    private static void expect(String message, Consumer<PostImformationBean> change) {
        PostImformationBean b = full();
        change.accept(b);
        List<Object> photos = new ArrayList<>(Collections.singletonList("http://x/a.png"));
        assertEquals(message, new RentReleasePresenter(null, null).verifyPostInformation(b, photos));
    }

    @Test
    public void eachMissingFieldIsNamed() {
        expect("", b -> { });
        // An empty photo list with an otherwise full form gives the picture message first.
        assertEquals("请选择图片", new RentReleasePresenter(null, null).verifyPostInformation(full(), new ArrayList()));
        expect("请选择所在小区", b -> b.setZone_id(0));
        expect("请选择具体地址", b -> b.setComm_id(0));
        // A zero comm_id is accepted once comm_name_array is filled, so either field satisfies the
        // address check.
        expect("", b -> { b.setComm_id(0); b.setComm_name_array(new ArrayList<>(Arrays.asList("3", "2"))); });
        expect("请选择户型", b -> b.setLayout(new ArrayList()));
        expect("请选择楼层", b -> b.setFloor(null));
        expect("请填写面积", b -> b.setSize(""));
        expect("请选择房屋朝向", b -> b.setOrientation(null));
        expect("请填写租金", b -> b.setRent(""));
        expect("请选择付款方式", b -> b.setType_pay(0));
        // type_lease "2" makes the bedroom field required. Setting share_bedRoom as well moves the
        // failure on to the shared-gender message.
        expect("请选择卧室", b -> b.setType_lease("2"));
        expect("请选择合租性别", b -> { b.setType_lease("2"); b.setShare_bedRoom("1"); });
        expect("请完善描述信息", b -> b.setPoints(new ArrayList()));
        expect("请填写称呼", b -> b.setContact(""));
        // A one-character contact is not empty, so it fails the 2-8 character rule instead and
        // gets its own message.
        expect("称呼不能为空且只能输入2-8个字", b -> b.setContact("李"));
        expect("请填写手机号码", b -> b.setContact_mobile(""));
    }

    /** 已是网址的图片不再上传、原样交回；第二次上传只交回它自己的图片 */
    @Test
    public void aSecondUploadSendsOnlyItsOwnPictures() {
        TestSupport.login(TestSupport.OWNER);
        List<Object> got = new ArrayList<>();
        // The proxy answers every View call with null and records only the first argument of
        // uploadPictureSuccess. got therefore holds one entry per reported batch.
        RentReleaseContract.View view = (RentReleaseContract.View) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{RentReleaseContract.View.class},
                (proxy, m, args) -> {
                    if (m.getName().equals("uploadPictureSuccess")) got.add(args[0]);
                    return null;
                });
        RentReleasePresenter p = new RentReleasePresenter(null, view);
        // Both pictures are already http URLs, which are handed back as they are. The call reports
        // without any upload, so the assertion can follow at once.
        p.uploadPicture(ZlpApplication.getInstance(), new ArrayList<>(Arrays.asList("http://x/a.png", "http://x/b.png")), "t");
        p.uploadPicture(ZlpApplication.getInstance(), new ArrayList<>(Collections.singletonList("http://x/c.png")), "t");
        // The second report holds only c.png, so pictures from the first call are not carried into
        // the next.
        assertEquals(Arrays.asList(Arrays.asList("http://x/a.png", "http://x/b.png"), Collections.singletonList("http://x/c.png")), got);
    }
}
