/*
 * Event object holding one long apkPackageID, set once by its constructor.
 */
package com.drabevo.airfares.model;

public class InstallApkEvent extends BaseInfo{

    public long apkPackageID;

    public InstallApkEvent(long apkPackageID){
        this.apkPackageID = apkPackageID;
    }
}
