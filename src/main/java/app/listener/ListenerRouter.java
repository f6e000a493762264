package app.listener;

import android.util.SparseArray;

import app.callback.TaskCallback;

import app.request.RequestInfo;

import app.response.ErrorInfo;
import app.response.ResponseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Multiplexes the single internal listener back into the external listeners associated with
 * each task.
 */
public final class ListenerRouter {
    //把事件转发给各任务监听器的内部监听器
    public final BindViewsTask forwarder;
    //按任务id保存的监听器列表
    public final SparseArray<ArrayList<BindViewsTask>> listeners;

    public ListenerRouter() {
        //创建保存对象
        listeners = new SparseArray<>();
        //创建转发监听器
        forwarder = new BindViewsTask() {
            //收到头字段时，转发给所有的监听器
            @Override
            public final void onHeaders(final DownloadedFile task, final Map<String, List<String>> headers) {
                final BindViewsTask[] list = getListenersFor(task, listeners);
                if (list == null) return;
                for (BindViewsTask value : list) {
                    if (value != null) value.onHeaders(task, headers);
                }
            }
            //任务开始时
            @Override
            public final void onStart(final DownloadedFile task) {
                //获取当前任务所有的监听器列表,然后调用相同的方法
                final BindViewsTask[] list = getListenersFor(task, listeners);
                if (list == null) return;
                //遍历监听器数组，逐个转发
                for (BindViewsTask value : list) {
                    if (value != null) value.onStart(task);
                }
            }
            //一个数据块开始时
            @Override
            public final void onDataStart(final DownloadedFile task, final int segm, final long seek) {
                final BindViewsTask[] list = getListenersFor(task, listeners);
                if (list == null) return;
                for (BindViewsTask value : list) {
                    if (value != null) value.onDataStart(task, segm, seek);
                }
            }
            //一个数据块结束时
            @Override
            public final void onDataEnd(final DownloadedFile task, final int segm, final long seek) {
                final BindViewsTask[] list = getListenersFor(task, listeners);
                if (list == null) return;
                for (BindViewsTask value : list) {
                    if (value != null) value.onDataEnd(task, segm, seek);
                }
            }
            //请求完成时
            @Override
            public final void onRequestDone(final DownloadedFile task, final RequestInfo request, final ResponseInfo response) {
                final BindViewsTask[] list = getListenersFor(task, listeners);
                if (list == null) return;
                for (BindViewsTask value : list) {
                    if (value != null) value.onRequestDone(task, request, response);
                }
                //完成后移除该任务的全部监听器
                synchronized (ListenerRouter.this) {
                    listeners.remove(task.id);
                }
            }
            //收到响应头时
            @Override
            public final void onResponseHeaders(DownloadedFile task, int responseCode, int contentLength, Map<String, List<String>> headers) {
                final BindViewsTask[] list = getListenersFor(task, listeners);
                if (list == null) return;
                for (BindViewsTask value : list) {
                    if (value != null) value.onResponseHeaders(task, responseCode, contentLength, headers);
                }
            }
            //任务进度发生改变时
            @Override
            public final void onProgressUpdate(final DownloadedFile task, final int increment, final long total) {
                final BindViewsTask[] list = getListenersFor(task, listeners);
                if (list == null) return;
                //遍历执行onProgressUpdate监听方法
                for (final BindViewsTask value : list) {
                    if (value != null) value.onProgressUpdate(task, increment, total);
                }
            }
            //任务被取消时
            @Override
            public final void onCancel(final DownloadedFile task, final RequestInfo request) {
                final BindViewsTask[] list = getListenersFor(task, listeners);
                if (list == null) return;
                for (final BindViewsTask value : list) {
                    if (value != null) value.onCancel(task, request);
                }
                //取消后移除该任务的全部监听器
                synchronized (ListenerRouter.this) {
                    listeners.remove(task.id);
                }
            }
            //遇到错误时
            @Override
            public final void onError(final DownloadedFile task, final ErrorInfo error, final Exception ex) {
                //调用所有监听器的onError方法
                final BindViewsTask[] list = getListenersFor(task, listeners);
                if (list == null) return;
                for (final BindViewsTask value : list) {
                    if (value != null) value.onError(task, error, ex);
                }
                //出错后移除该任务的全部监听器
                synchronized (ListenerRouter.this) {
                    listeners.remove(task.id);
                }
            }
            //任务重试的时候
            @Override
            public final void onRetry(final DownloadedFile task, final int time, final Map<String, List<String>> headers) {
                final BindViewsTask[] list = getListenersFor(task, listeners);
                if (list == null) return;
                for (final BindViewsTask value : list) {
                    if (value != null) value.onRetry(task, time, headers);
                }
            }
            //任务重定向的时候
            @Override
            public final void onRedirect(final DownloadedFile task, final int requestId, final Map<String, List<String>> headers) {
                final BindViewsTask[] list = getListenersFor(task, listeners);
                if (list == null) return;
                for (final BindViewsTask value : list) {
                    if (value != null) value.onRedirect(task, requestId, headers);
                }
            }
        };
    }

    /**
     * 获得与之关联的所有监听器
     * @param task          The task whose task listeners to retrieve.
     * @param from        The task listener holder to retrieve them from.
     * @return The task listeners associated with the task, or null if no task listeners are associated with the task.
     */
    public static BindViewsTask[] getListenersFor(final DownloadedFile task, final SparseArray<ArrayList<BindViewsTask>> from) {
        //获得当前任务对应的监听器列表
        final ArrayList<BindViewsTask> list = from.get(task.id);
        BindViewsTask[] array = null;
        //复制到数组里，避免遍历时列表被修改
        if(list != null && list.size() > 0) {
            array = new BindViewsTask[list.size()];
            list.toArray(array);
        }
        return array;
    }

    /**
     * Registers a listener for the given task and starts the task with the internal forwarder
     * when the lookup returns nothing for it.
     *
     * @param task             The task for which to set the listener (and on which to start).
     * @param listener           The listener to install.
     */
    public final void attach(final DownloadedFile task, final TaskCallback listener) {
        synchronized(ListenerRouter.this) {
            //注册监听器
            register(task, listener);
            //查找不到该任务时，用内部转发器启动任务
            if(CacheHolder.getInstance().store.findTask(task) == null) task.start(forwarder);
        }
    }

    /**
     * 注册一个listener到一个task
     * @param task             The task to which to register the listener.
     * @param listener           The listener to register.
     */
    public final void register(final DownloadedFile task, final TaskCallback listener) {
        synchronized(this) {
            //获取任务id
            final int id = task.id;
            //通过任务id获取对应的监听器列表
            ArrayList<BindViewsTask> list = listeners.get(id);
            //如果为空，创建一个新的
            if(list == null) {
                list = new ArrayList<>();
                //以任务id为key保存列表
                listeners.put(id, list);
            }
            //列表里还没有当前监听器时才添加
            if(list.contains(listener)==false) {
                //添加到监听器列表
                list.add(listener);
                //通知监听器已被添加
                listener.onAttach();
            }
        }
    }

}
