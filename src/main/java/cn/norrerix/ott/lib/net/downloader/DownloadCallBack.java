/*
 * Adapts an RxJava subscriber for downloads: a ProgressInfo item goes to onProgress, any other
 * item is taken as the saved file's path and passed to onCompleted with a File for it, and errors
 * reach subclasses only as their message.
 */
package cn.norrerix.ott.lib.net.downloader;

import java.io.File;

import rx.Subscriber;

/**
 * Description: 下载回调
 */
public abstract class DownloadCallBack extends Subscriber {

    public abstract void onProgress(int progress, long currentLenth, long totalLenth);

    @Override
    public  void  onNext(Object o){
       if (o instanceof ProgressInfo){
           ProgressInfo progressInfo=(ProgressInfo)o;
           onProgress(progressInfo.getProgress(),progressInfo.getCurrentLenth(),progressInfo.getTotalLenth());
       }
       else  {
           // Any item that is not a ProgressInfo must be a String, or this cast throws.
           String res= (String) o;
           onCompleted(res,new File(res));
       }

    }

    @Override
    public  void onError(Throwable e){
        onError(e.getMessage());
    }

    public abstract  void onError(String msg);

    public abstract  void onCompleted(String  pathname, File file);
    /**
     * Stream completion does nothing here, so subclasses learn of a finished download only through
     * the path item.
     */
    @Override
    public  void  onCompleted(){

    }
}
