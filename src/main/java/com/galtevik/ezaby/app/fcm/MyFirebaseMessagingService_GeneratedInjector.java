/*
 * Hilt_MyFirebaseMessagingService casts its service component to this type and calls it once from
 * onCreate.
 */
package com.galtevik.ezaby.app.fcm;

/**
 * Entry point that fills MyFirebaseMessagingService's injected members; the service component
 * implements it.
 */
public interface MyFirebaseMessagingService_GeneratedInjector {
  void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);
}
