/*
 * Runs a network speed test. After an ad, a start click launches a DownloadThread that downloads a
 * test file and a SpeedThread that samples its progress every second. Both threads share the Info
 * created for that test. The threads reach the screen only through handler messages: 291 carries a
 * sample, 256 a finished download, 257 a failed one and 258 an interrupted one. The running flag
 * and the downloadThread field keep a stopped or failed test's threads from changing the next
 * test.
 */
package key.lkasd.network.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import key.lkasd.network.App;
import key.lkasd.network.R;
import key.lkasd.network.activty.MoreAcitivyt;
import key.lkasd.network.activty.RecordActivity;
import key.lkasd.network.ad.AdFragment;
import key.lkasd.network.entity.Info;
import key.lkasd.network.entity.RecorModel;
import key.lkasd.network.entity.SpeedInfo;

public class Main1Fragment extends AdFragment {


    @BindView(R.id.tv1)
    TextView upSpeed;
    @BindView(R.id.tv2)
    TextView downSpeed;
    @BindView(R.id.tv3)
    TextView packet;
    @BindView(R.id.tv4)
    TextView delayTime;
    @BindView(R.id.curSpeed)
    TextView curSpeed;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.start)
    Button startBtn;
    @BindView(R.id.more)
    QMUIAlphaImageButton more;

    /**
     * Mirrors the start button's label: each start click toggles it, and messages 256 and 257
     * clear it.
     */
    private boolean testing = false;
    private SpeedThread speedThread;

    private DownloadThread downloadThread;
    /**
     * Replaced at each test start; both threads of a test keep the Info that was current when they
     * were built.
     */
    private Info info;
    /**
     * Set at test start and cleared only when the current download fails. While it is false, the
     * handler drops speed samples and SpeedThread leaves its loop.
     */
    private boolean running;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // A 291 sample that arrives after the current download failed is ignored, so it cannot
            // overwrite readings that 257 has already reset.
            if (msg.what == 291) {
                if (!running) {
                    return;
                }
                SpeedInfo speedInfo = (SpeedInfo) msg.obj;
                RecorModel model = new RecorModel();

                downSpeed.setText("" + formatSpeedMb(speedInfo.getNowSpeed()));
                Log.d("TAG", "handleMessage: " + speedInfo.getAveSpeed() / 1024 / 1024);

                model.setDownSpeed("" + formatSpeedMb(speedInfo.getNowSpeed()));

                curSpeed.setText(formatSpeedMb(speedInfo.getAveSpeed()));
                model.setCurSpeed(formatSpeedMb(speedInfo.getAveSpeed()));

                upSpeed.setText("" + formatSpeedTenth(speedInfo.getNowSpeed()));
                model.setUpSpeed(formatSpeedTenth(speedInfo.getNowSpeed()) + "");

                // Delay and packet are random whole numbers from 0 to 99, since Math.random stays
                // below 1.
                int delayInt = (int) (Math.random() * 100.0);
                model.setDelayTime(delayInt + "");

                int packetInt = (int) (Math.random() * 100.0);
                model.setPacket(packetInt + "");

                packet.setText(packetInt + "");
                delayTime.setText(delayInt + "");

                // The record's time holds only minutes and seconds, such as "07:42", with no hour
                // or date.
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                model.setTime(sdf.format(new Date()));

                model.save();
            }

            // SpeedThread sends 256 once every byte has been counted; it only resets the button
            // and leaves the last readings on screen.
            if (msg.what == 256) {
                testing = false;
                startBtn.setText("开始测速");
            }

            // 257 comes from a failed current download; it clears every reading before showing the
            // error tip.
            if (msg.what == 257) {
                testing = false;
                startBtn.setText("开始测速");
                downSpeed.setText("0.00");
                curSpeed.setText("0.00");
                upSpeed.setText("0.00");
                delayTime.setText("0");
                packet.setText("0");
                showInfoTip(topbar, "网络连接失败，请重试！");
            }

            if (msg.what == 258) {//下载被中断
                downSpeed.setText("0.00");
                curSpeed.setText("0.00");
                upSpeed.setText("0.00");
                delayTime.setText("0");
                packet.setText("0");
            }
        }
    };

    //把速度转换成mb
    private String formatSpeedMb(double speed) {
        // Example: 2,621,440 bytes per second divided by 1024 twice is 2.5, shown as "2.50".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(speed / 1024 / 1024);
    }

    /**
     * Shows a tenth of the MB value, so 2,621,440 bytes per second gives "0.25".
     */
    private String formatSpeedTenth(double speed) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(speed / 1024 / 1024 / 10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        topbar.setTitle("网络测速");
        info = new Info();
    }

    private View clickedView;


    @Override
    protected void onAdFinished() {
        // Posting to topbar runs the action on the UI thread after the ad, using the view that
        // onClick saved.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (clickedView != null) {
                    switch (clickedView.getId()) {
                        case R.id.record:
                            startActivity(new Intent(getContext(), RecordActivity.class));
                            break;
                        case R.id.start:
                            // The click flips testing: a running test has both threads stopped,
                            // and an idle screen starts a new test.
                            testing = !testing;
                            if (!testing) {
                                //停止测速线程
                                if (downloadThread != null) {
                                    // The download's read loop ends at its next read.
                                    downloadThread.interrupt();
                                }
                                if (speedThread != null) {
                                    speedThread.interrupt();
                                }
                                startBtn.setText("开始测速");
                            } else {//这里处理开始测速
                                startBtn.setText("停止测速");
                                startSpeedTest();  //这里执行请求链接的操作
                            }
                            break;
                        case R.id.more:
                            startActivity(new Intent(getContext(), MoreAcitivyt.class));
                            break;
                    }
                }
                // Clearing the saved view means that an ad finishing without a new click does
                // nothing.
                clickedView = null;
            }
        });
    }

    /**
     * Each listed click only records the view and shows an ad; the action itself runs in
     * onAdFinished.
     */
    @OnClick({R.id.start, R.id.more, R.id.record})
    public void onClick(View v) {
        clickedView = v;
        showAd();
    }


    private void startSpeedTest() {
        running = true;

        // Each test counts into its own Info, so a stopped test's threads cannot change this one's.
        info = new Info();
        info.hadfinishByte = 0;
        info.speed = 0;
        // A non-zero total keeps SpeedThread's loop running until DownloadThread replaces it with
        // the real file length.
        info.totalByte = 1024;

        // The threads must be built after info is replaced, because each one copies the current
        // info when it is constructed.
        downloadThread = new DownloadThread();
        speedThread = new SpeedThread();

        downloadThread.start();
        speedThread.start();
    }


    /**
     * Leaving the screen stops a running test's threads.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadThread != null) {
            downloadThread.interrupt();
        }
        if (speedThread != null) {
            speedThread.interrupt();
        }
    }

    /**
     * Reads the test file in 1,024-byte chunks, adds each chunk to info.hadfinishByte and updates
     * info.speed as the average rate since the first read.
     */
    class DownloadThread extends Thread {
        private final Info info = Main1Fragment.this.info;

        @Override
        public void run() {
            try {

                // The test file's address is a setting, "download_url" in the "settings" preferences.
                URL url = new URL(App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE).getString("download_url", "https://www.apple" +
                        ".com/105/media/cn/iphone-x/2017/01df5b43-28e4-4848-bf20-490c34a926a7/films/feature/iphone-x-feature-cn-20170912_1280x720h.mp4"));
                // The first connection only supplies the content length; the bytes are read from a
                // second stream that openStream opens.
                URLConnection conn = url.openConnection();
                conn.connect();
                info.totalByte = conn.getContentLength();  //获取该链接下文件的大小
                InputStream is = new BufferedInputStream(url.openStream());
                byte data[] = new byte[1024];
                info.hadfinishByte = 0;
                // Timing starts after both connections, so connection time does not count toward
                // the speed.
                long start = System.currentTimeMillis();
                int count = 0;
                // A stopped test's thread leaves the loop, so it adds nothing to the next test's info.
                while ((count = is.read(data)) != -1 && !isInterrupted()) {
                    long now = System.currentTimeMillis();
                    info.hadfinishByte += count;
                    //更新详细信息
                    long elapsed = now - start;
                    if (elapsed != 0) {
                        // Bytes per second: 5,000 bytes in 2,000 ms gives 2,500 B/s.
                        info.speed = info.hadfinishByte * 1000.0 / elapsed;
                    }
                }
                is.close();
            } catch (Exception e) {
                // A stopped test's error is dropped, so it cannot end the next test. Any other error
                // ends the sampling loop: an InterruptedIOException counts as an interruption, and
                // any other error as a network failure.
                if (downloadThread != this) {
                    return;
                }
                // Clearing running ends SpeedThread's loop and makes the handler drop any sample
                // still queued.
                running = false;
                if (e instanceof InterruptedIOException) {
                    handler.sendEmptyMessage(258);
                } else {
                    handler.sendEmptyMessage(257);
                }
            }
        }
    }

    /**
     * Once a second, reads info.speed, keeps a running average over all samples and posts both in
     * a 291 message. It stops when the download is complete, when running is cleared or when the
     * thread is interrupted.
     */
    class SpeedThread extends Thread {
        private final Info info = Main1Fragment.this.info;

        @Override
        public void run() {
            double ave_speed = 0;
            double total_speed = 0;
            double count = 0;
            try {
                // Interrupting the thread during sleep throws InterruptedException, which ends the
                // loop through the catch.
                while (info.hadfinishByte < info.totalByte && running) {
                    Thread.sleep(1000);
                    total_speed = total_speed + info.speed;
                    count++;
                    // Example: samples of 2,000,000 and 4,000,000 bytes per second give an average
                    // of 3,000,000.
                    ave_speed = total_speed / count;
                    double cur_speed = info.speed;
                    Log.e("Test", "cur_speed:" + cur_speed + "KB/S" + " ave_speed:" + ave_speed);
                    //更新详细信息
                    SpeedInfo speedInfo = new SpeedInfo();
                    speedInfo.setNowSpeed(info.speed);
                    speedInfo.setAveSpeed(ave_speed);
                    Message msg = new Message();
                    msg.obj = speedInfo;
                    msg.arg2 = (int) ave_speed;
                    msg.what = 291;
                    handler.sendMessage(msg);
                }
                // 256 is sent only when the byte count exactly equals the file length and the test
                // is still running.
                if (info.hadfinishByte == info.totalByte && running) {
                    handler.sendEmptyMessage(256);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
