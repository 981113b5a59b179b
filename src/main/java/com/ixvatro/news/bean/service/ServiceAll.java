/*
 * Groups the service square content into four sections, banner, quick, convenient and integrated.
 * Each section is a ServieList whose getter returns it as stored, possibly null.
 */
package com.ixvatro.news.bean.service;

public class ServiceAll {
    private ServieList bannerServe;
    private ServieList convenientServe;
    private ServieList integratedServe;
    private ServieList quickServe;

    public ServieList getBannerServe() {
        return bannerServe;
    }

    public ServieList getQuickServe() {
        return quickServe;
    }

    public ServieList getConvenientServe() {
        return convenientServe;
    }

    public ServieList getIntegratedServe() {
        return integratedServe;
    }
}
