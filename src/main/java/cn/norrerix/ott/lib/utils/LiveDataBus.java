package cn.norrerix.ott.lib.utils;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于 LiveData 的进程内事件总线：每个 key 对应一个 MutableLiveData，
 * 发送用 setValue（主线程）或 postValue（任意线程），接收用 observe / observeForever。
 * <p>
 * Events are not sticky: an observer only receives values set after it subscribed, never the
 * value that was already on the key (plain LiveData would replay it at once).
 */
public class LiveDataBus {

    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    private static final class Holder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    public static LiveDataBus get() {
        return Holder.INSTANCE;
    }

    /**
     * 取 key 对应的通道；同一个 key 总是同一个通道，type 只决定返回值的泛型。
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new BusLiveData<>();
            bus.put(key, data);
        }
        return (MutableLiveData<T>) data;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * Counts the values set, so each observer can skip the value that was current when it
     * subscribed.
     */
    private static class BusLiveData<T> extends MutableLiveData<T> {

        private int version;

        private final Map<Observer<T>, NewValueObserver<T>> foreverWrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            super.observe(owner, new NewValueObserver<>(this, observer));
        }

        @Override
        public void observeForever(@NonNull Observer<T> observer) {
            NewValueObserver<T> wrapper = new NewValueObserver<>(this, observer);
            foreverWrappers.put(observer, wrapper);
            super.observeForever(wrapper);
        }

        @Override
        public void removeObserver(@NonNull Observer<T> observer) {
            NewValueObserver<T> wrapper = foreverWrappers.remove(observer);
            super.removeObserver(wrapper != null ? wrapper : observer);
        }
    }

    private static class NewValueObserver<T> implements Observer<T> {

        private final BusLiveData<T> liveData;
        private final Observer<T> observer;
        private final int startVersion;

        NewValueObserver(BusLiveData<T> liveData, Observer<T> observer) {
            this.liveData = liveData;
            this.observer = observer;
            this.startVersion = liveData.version;
        }

        @Override
        public void onChanged(@Nullable T t) {
            if (liveData.version > startVersion) {
                observer.onChanged(t);
            }
        }
    }
}
