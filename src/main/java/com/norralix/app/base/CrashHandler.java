/*
 * Process-wide handler for uncaught exceptions. The first getInstance call installs it as the
 * default handler, keeps the previous one and creates the errorLog folder. On a crash it builds a
 * text report of the device, time, exception and cause chain, and writes it synchronously through
 * CrashLogWriter. It then shows a toast and kills the process. The previous handler gets the crash
 * only when no report was made, which happens for a null throwable.
 */
package com.norralix.app.base;

import android.content.Context;
import android.os.Build;

import com.norralix.app.util.SDUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * @desc 捕获异常类  异常日志写入本地 :SD根路径 + "errorLog"
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    String logDirectory;// 日志文件目录
    Context context;

    /**
     * 保证只有一个CrashHandler实例
     */
    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler(context);
                }
            }
        }
        return instance;
    }

    private CrashHandler(Context context) {
        this.context = context;
        // Kept before replacing it, so uncaughtException can fall back to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        logDirectory = SDUtil.getRootFileFolder() + File.separator + "errorLog";
        File file = new File(logDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /***
     * 这个是最关键的函数，当程序中有未被捕获的异常，系统将会自动调用#uncaughtException方法 thread为出现未捕获异常的线程
     * ex为未捕获的异常，有了这个ex，我们就可以得到异常信息。
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleCrash returns false only for a null throwable. In that case the saved handler, if
        // there is one, takes the crash; without a saved handler the process is killed here as
        // well.
        if (!handleCrash(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            //提示用户异常
            ToastUtil.showLong("由于您的操作异常，程序即将退出，请重新进入！");
            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 写入本地
     */
    private boolean handleCrash(Throwable ex) {
        if (ex == null) {
            return false;
        }
        //生成report
        String report = buildCrashReport(ex);
        //同步写文件
        Observable.just(report)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .subscribe(new CrashLogWriter(this));
        return true;
    }

    /**
     * build crash text report
     *
     * @param e exception
     */
    private String buildCrashReport(Throwable e) {
        StringBuilder sb = new StringBuilder();

        sb.append("生产厂商：\n");
        sb.append(Build.MANUFACTURER + "\n\n");

        sb.append("手机型号：\n");
        sb.append(Build.MODEL + "\n\n");

        sb.append("系统版本：\n");
        sb.append(Build.VERSION.RELEASE + "\n\n");

        sb.append("异常时间：\n");
        sb.append(TimeUtil.getTime(TimeUtil.PATTERN2) + "\n\n");

        sb.append("异常类型：\n");
        sb.append(e.getClass().getName() + "\n\n");

        sb.append("异常信息：\n");
        sb.append(e.getMessage() + "\n\n");

        sb.append("异常堆栈：\n");
        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        // Each cause is then printed again as its own trace, after the full trace above.
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());

        return sb.toString();
    }
}
