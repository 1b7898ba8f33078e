package com.norrolio.arad;

/**
 * Title: Arad 里面有些全局的常用的对象， 例如preferences db bus<br/>
 */
public class Arad {

    /**
     * ApplicationContext 比较常用，所以也一起放进来了
     * 使用的时候要注意不要导致内存泄露
     */
    public static AradApplication app;

    /**
     * 偏好设置存储器
     */
    public static Preferences preferences;

    /**
     * 数据存储器
     */
    public static DB db;

    /**
     * EventBus总线
     */
    public static RxBus bus;

}
