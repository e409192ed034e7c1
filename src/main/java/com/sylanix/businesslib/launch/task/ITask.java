package com.sylanix.businesslib.launch.task;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * 任务接口
 */
public interface ITask {

    /**
     * 执行任务的方法
     */
    public void run();

    /**
     * 任务的优先级、决定加入队列的位置
     */
    public int priority();


    /**
     * 该任务是否只在主进程里面进行初始化
     */
    public boolean onlyInMainProcess();

    /**
     * 是否需要在主线程中初始化
     *
     * @return 是否要在主线程中执行当前任务
     */
    public boolean runOnMainThread();

    /**
     * 需要运行在对应到线程池
     *
     * @return 需要运行在那个线程池中
     */
    public Executor runOn();

    /**
     * 当前任务依赖到任务集合
     *
     * @return 返回依赖到任务集合
     */
    public List<Class<? extends Task>> dependsOn();

    /**
     * 是否需要等待当前任务执行完成
     */
    public boolean needWait();

    /**
     * 是否需要通知其他task执行
     */
    public boolean needCall();

    /**
     * 设置任务完成回调，用来通知其他task
     */
    public void setTaskCallBack(TaskCallBack taskCallBack);

    /**
     * 获取任务执行完成后要运行的 Runnable
     */
    public Runnable getTailRunnable();


}
