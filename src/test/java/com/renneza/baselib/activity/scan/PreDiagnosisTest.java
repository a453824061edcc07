/*
 * Walks the pre-diagnosis flow entered by scanning a doctor's code: the doctor screen, real-name
 * verification on the way, face and tongue photo steps fed with one-colour camera frames, then the
 * questionnaire, whose submitted answers are read back from the backend. Helpers build on each
 * other: scan types a code into the scanner, atDoctor scans doctor 3, verify completes
 * verification, and atFace chains atMain, atDoctor and verify to reach the face step. Native
 * graphics mode gives real bitmap decoding and pixels for checking uploaded photos. Each test uses
 * its own phone number and ID sequence.
 */
package com.renneza.baselib.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renneza.AppTestBase;
import com.renneza.baselib.R;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.cmai.MainActivity;
import com.renneza.host.CameraFrames;
import com.renneza.mine.activity.RealNameAuthenticationActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreDiagnosisTest extends AppTestBase {

    /** A valid ID card number of 1990-03-07 with this three-digit sequence. */
    private static String idCard(int seq) {
        // A fixed fourteen-digit prefix ending in the birth date, plus the sequence, makes
        // seventeen digits; e.g. 704 gives 11010119900307704, and withCheckDigit appends the
        // eighteenth.
        return withCheckDigit("11010119900307" + seq);
    }

    private String text(int id) {
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    /** From the main screen: the mine tab's scan entry, the code typed into the scanner, at a user's pace. */
    private void scan(String code) {
        tap("我的");
        // The pauses keep taps apart by more than the app's fast-click window.
        device.pass(1000);
        tap("image_scan");
        await(CaptureActivity.class);
        device.pass(1000);
        // No camera image is decoded; the code is typed into the scanner's text field and
        // confirmed.
        type("edit", code);
        tap("确定");
    }

    /** Scans doctor 3's code and waits until the doctor and the user are loaded. */
    private void atDoctor() {
        // Codes of the form qr-<id>-x name a doctor; malformed codes and an unknown id are refused
        // in a later test.
        scan("qr-3-x");
        await(DoctorMainActivity.class);
        // The doctor's name on screen shows that the doctor has loaded.
        view("张华");
        device.pass(500);
    }

    /** Starts as a user who is not verified: verifies on the way and comes back to the doctor. */
    private void verify(int seq) {
        tap("tvStart");
        tap("relaAuth");
        await(RealNameAuthenticationActivity.class);
        type("et_name", "王小明");
        type("et_idcaed", idCard(seq));
        tap("rl_sure");
        await(DoctorMainActivity.class);
        // Verification counts as done only once the saved user info contains an idCard field.
        assertTrue(device.waitFor(() -> SPUtil.read("userInfo", "USERBEAN", "").contains("idCard"), 10000));
        device.pass(500);
    }

    @Test
    public void aDoctorsCodeOpensTheDoctorAndAnUnverifiedUserVerifiesBeforeTheFaceStep() {
        atMain("13800070001");
        atDoctor();
        assertEquals("失眠、脾胃病    主任医师", text(R.id.tvDoctorIdentify));
        assertEquals("示例市中医院", text(R.id.tvDoctorHospital));
        assertEquals("擅长中医体质辨识与调理。", text(R.id.tvDoctorInfo));
        assertTrue(device.waitFor(() -> SPUtil.read("userInfo", "USERBEAN", "").contains("13800070001"), 10000));
        verify(701);
        tap("tvStart");
        await(FaceCollectionActivity.class);
    }

    /** A verified user of this phone (ID card sequence seq) on the face step of doctor 3. */
    private void atFace(String phone, int seq) {
        atMain(phone);
        atDoctor();
        verify(seq);
        tap("tvStart");
        await(FaceCollectionActivity.class);
    }

    private void frame(int colour) {
        // Each frame is a single colour, so a stored photo can be matched to its frame by its
        // centre pixel.
        assertTrue(CameraFrames.push(device, CameraFrames.plain(colour)));
    }

    private static Bitmap download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            byte[] bytes = in.readAllBytes();
            // decodeByteArray returns null for bytes that are not an image, which then fails the
            // size assertions.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    /** The picture stored at this address is upright (portrait) and mostly of this colour. */
    private static void assertPhoto(String url, int colour) throws Exception {
        Bitmap photo = download(url);
        // 480 wide by 640 high means the stored photo is portrait.
        assertEquals(480, photo.getWidth());
        assertEquals(640, photo.getHeight());
        // Only the centre pixel is compared, each channel within 40 of the expected colour; e.g.
        // red 255,0,0 passes a pixel of 230,20,10.
        int got = photo.getPixel(240, 320);
        assertTrue(Integer.toHexString(got), Math.abs(Color.red(got) - Color.red(colour)) < 40
                && Math.abs(Color.green(got) - Color.green(colour)) < 40 && Math.abs(Color.blue(got) - Color.blue(colour)) < 40);
    }

    @Test
    public void theFacePhotoIsTheFrameHeldWhenTakenAgainAndNextUploadsIt() throws Exception {
        atFace("13800070002", 702);
        frame(Color.GREEN);
        // Green is taken, then retaken; red is the frame held when the photo is taken, and the
        // blue frame pushed afterwards must not replace it.
        tap("拍照");
        tap("重拍");
        frame(Color.RED);
        tap("拍照");
        frame(Color.BLUE);
        tap("下一步");
        await(TongueCollectActivity.class);
        awaitToast("上传成功");
        assertPhoto(SPUtil.read("userInfo", "FACE_PHOTO", ""), Color.RED);
    }

    @Test
    public void theTonguePhotoIsUploadedAndLeadsToTheQuestions() throws Exception {
        atFace("13800070003", 703);
        tap("下一步");
        await(TongueCollectActivity.class);
        device.pass(1000);
        frame(Color.YELLOW);
        tap("拍照");
        tap("下一步");
        await(DoctorAnswerNewActivity.class);
        assertPhoto(SPUtil.read("userInfo", "TONGUR_PHOTO", ""), Color.YELLOW);
        assertTrue(device.waitFor(() -> "您目前最主要的不适是？".equals(text(R.id.tvQuestionTitle)), 10000));
        // 1/4 shows the questionnaire has four questions.
        assertEquals("1/4", text(R.id.tvTitle));
    }

    /** On from the face and tongue steps without photos to the first question. */
    private void skipPhotos() {
        tap("下一步");
        await(TongueCollectActivity.class);
        device.pass(1000);
        tap("下一步");
        await(DoctorAnswerNewActivity.class);
        view("头痛");
    }

    private boolean checked(String option) {
        // A selected option is drawn with white text, so text colour stands for the checked state.
        return ((TextView) view(option)).getCurrentTextColor() == Color.WHITE;
    }

    /** The answers of the user's latest case, as the backend stand-in keeps them. */
    private JsonObject lastCase() throws Exception {
        // Queries the local backend directly with the app's saved token and takes the answers of
        // the first case listed, the latest one.
        URLConnection c = new URL("http://127.0.0.1:8765/diag/diagnosisList").openConnection();
        c.setRequestProperty("Authorization", SPUtil.read("appInfo", "TOKEN", ""));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("answers");
        }
    }

    @Test
    public void answersAreKeptAcrossQuestionsAndTheSetIsPostedThenMainShowsCompletion() throws Exception {
        atFace("13800070004", 704);
        skipPhotos();
        tap("头痛");
        tap("失眠");
        tap("下一题");
        tap("1周以内");
        tap("上一题");
        // Going back must keep the first question's picks.
        assertTrue(checked("头痛") && checked("失眠") && !checked("头晕"));
        tap("下一题");
        assertTrue(checked("1周以内"));
        tap("下一题");
        tap("其他");
        type("etInput", "哮喘");
        tap("下一题");
        // On the fourth and last question the next button carries the submit label.
        assertEquals("提交", text(R.id.tvNext));
        tap("上一题");
        assertEquals("哮喘", ((TextView) view("etInput")).getText().toString());
        tap("下一题");
        device.pass(1000);
        tap("tvNext");
        await(MainActivity.class);
        view("本次就诊已完成，感谢您的信任");
        JsonObject answers = lastCase();
        // Multiple picks are joined with a semicolon; zs, xbs and jws hold the answers to the
        // first three questions.
        assertEquals("头痛;失眠", answers.get("zs").getAsString());
        assertEquals("1周以内", answers.get("xbs").getAsString());
        assertEquals("哮喘", answers.get("jws").getAsString());
        assertEquals("3", answers.get("doctor").getAsString());
        assertEquals("H002", answers.get("hospId").getAsString());
        assertEquals(idCard(704), answers.get("idCard").getAsString());
    }

    @Test
    public void aSubmitRefusedForTheMissingComplaintIsSentAgainWithEachAnswerOnce() throws Exception {
        atFace("13800070008", 708);
        skipPhotos();
        tap("下一题");
        tap("1周以内");
        device.pass(1000);
        tap("tvSubmit");
        tap("确定");
        device.pass(2000); // refused for the blank 'zs'; the error toast falls in the shared fast-click window
        assertTrue(device.current() instanceof DoctorAnswerNewActivity);
        tap("上一题");
        tap("头痛");
        tap("下一题");
        assertTrue(checked("1周以内"));
        device.pass(1000);
        tap("tvSubmit");
        tap("确定");
        await(MainActivity.class);
        JsonObject answers = lastCase();
        // Only the later pick appears, once, and the answer kept from before the refusal is sent
        // unchanged.
        assertEquals("头痛", answers.get("zs").getAsString());
        assertEquals("1周以内", answers.get("xbs").getAsString());
    }

    @Test
    public void illFormedCodesAndAnUnknownDoctorAreRefused() {
        atMain("13800070005");
        scan("doctor3");
        awaitToast("二维码有误");
        // Clearing recorded toasts makes the next awaitToast wait for a new toast with the same
        // text.
        ShadowToast.reset();
        scan("qr-");
        awaitToast("二维码有误");
        // A well-formed code for an unknown doctor still opens the doctor screen, which then
        // reports the doctor missing and refuses to start.
        scan("qr-99-x");
        await(DoctorMainActivity.class);
        awaitToast("医生不存在");
        tap("tvStart");
        awaitToast("暂无医生信息");
    }

    @Test
    public void anEmptySubmitIsRefusedAndLeavingClosesEveryStepOfTheFlow() {
        atFace("13800070006", 706);
        skipPhotos();
        tap("tvSubmit");
        tap("确定");
        awaitToast("至少回答一个问题");
        ShadowToast.reset();
        // Three taps reach the last question, where tvNext submits; an empty set is refused there
        // too.
        for (int i = 0; i < 3; i++) {
            tap("下一题");
        }
        tap("tvNext");
        awaitToast("至少回答一个问题");
        // Leaving asks for confirmation and then closes every step, back to the main screen.
        tap("ivBack");
        tap("确定");
        await(MainActivity.class);
    }

    @Test
    public void twoPreDiagnosesWithinTheHourAreAllowedAndNoMore() {
        atFace("13800070007", 707);
        // Each round submits one case, and later rounds re-enter through the doctor's code; a
        // third start within the hour is refused.
        for (int round = 0; round < 2; round++) {
            if (round > 0) {
                atDoctor();
                tap("tvStart");
                await(FaceCollectionActivity.class);
            }
            skipPhotos();
            tap("头痛");
            device.pass(1000);
            tap("tvSubmit");
            tap("确定");
            await(MainActivity.class);
            // Dismisses the completion notice shown on the main screen.
            tap("知道了");
            if (round == 0) {
                tap("确定"); // the main screen's notice of the verification done on the way
            }
        }
        atDoctor();
        tap("tvStart");
        awaitToast("一个小时以内仅可以提交二次预诊哟");
    }
}
