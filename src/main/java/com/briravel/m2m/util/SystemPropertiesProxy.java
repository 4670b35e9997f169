package com.briravel.m2m.util;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Reads and writes system properties through reflection, because android.os.SystemProperties is
 * not part of the public SDK. Every method turns failures other than IllegalArgumentException into
 * its fallback value.
 */
public class SystemPropertiesProxy {

    /**
     * prevent the instantiation
     *
     */
    private SystemPropertiesProxy() {
        super();
    }

    /**
     * get the String value of key<br/>
     * if any exception occurs , return ""
     *
     * @param context
     * @param key
     * @return String
     * @throws IllegalArgumentException
     */
    public static String get(Context context, String key) throws IllegalArgumentException {
        // This is the fallback when the class or method can't be reached or the call fails. A null
        // key also lands here, since new String(null) throws inside the try.
        String ret = "";
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", new Class<?>[]{String.class});
            Object[] paramArgs = new Object[1];
            paramArgs[0] = new String(key);
            ret = (String) get.invoke(SystemProperties, paramArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = "";
        }

        return ret;
    }

    /**
     * get the String value of key <br/>
     * if any exception occurs ,return default value
     *
     * @param context
     * @param key
     * @param def
     * @return String
     * @throws IllegalArgumentException
     */
    public static String get(Context context, String key, String def) throws IllegalArgumentException {
        // A null def is returned as null, because new String(def) throws and the catch restores
        // def.
        String ret = def;

        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", new Class<?>[]{String.class, String.class});

            Object[] paramArgs = new Object[2];
            paramArgs[0] = new String(key);
            paramArgs[1] = new String(def);
            ret = (String) get.invoke(SystemProperties, paramArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }
        return ret;
    }

    /**
     * get the int value of key <br/>
     * if any exception occurs ,return default value
     *
     * @param hContext
     * @param strKey
     * @param nDefault
     * @return Integer
     * @throws IllegalArgumentException
     */
    public static Integer getInt(Context hContext, String strKey, int nDefault) throws IllegalArgumentException {
        Integer nRet = Integer.valueOf(nDefault);
        try {
            ClassLoader cl = hContext.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            // The primitive int.class must be used here, or getMethod finds no match and the
            // default is returned.
            Method getInt = SystemProperties.getMethod("getInt", new Class<?>[]{String.class, int.class});
            Object[] args = new Object[2];
            args[0] = new String(strKey);
            args[1] = new Integer(nDefault);
            // The cast relies on reflection boxing the primitive int result into an Integer.
            nRet = (Integer) getInt.invoke(SystemProperties, args);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            nRet = Integer.valueOf(nDefault);
        }
        return nRet;
    }


    /**
     * get the long value of key <br/>
     * if any exception occurs ,return default value
     *
     * @param hContext
     * @param strKey
     * @param nDefault
     * @return Long
     * @throws IllegalArgumentException
     */
    public static Long getLong(Context hContext, String strKey, long nDefault) throws IllegalArgumentException {

        Long nRet = Long.valueOf(nDefault);
        try {
            ClassLoader cl = hContext.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            // long.class, like int.class above, must match the primitive parameter for the lookup
            // to succeed.
            Method getLong = SystemProperties.getMethod("getLong", new Class<?>[]{String.class, long.class});
            Object[] args = new Object[2];
            args[0] = new String(strKey);
            args[1] = new Long(nDefault);
            nRet = (Long) getLong.invoke(SystemProperties, args);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            nRet = Long.valueOf(nDefault);
        }
        return nRet;
    }

    /**
     * get the boolean value of key <br/>
     * if any exception occurs ,return default value
     *
     * @param hContext
     * @param strKey
     * @param nDefault
     * @return Boolean
     * @throws IllegalArgumentException
     */
    public static Boolean getBoolean(Context hContext, String strKey, boolean nDefault) throws IllegalArgumentException {

        Boolean nRet = nDefault;
        try {
            ClassLoader cl = hContext.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method getBoolean = SystemProperties.getMethod("getBoolean", new Class<?>[]{String.class, boolean.class});
            Object[] args = new Object[2];
            args[0] = new String(strKey);
            args[1] = new Boolean(nDefault);
            nRet = (Boolean) getBoolean.invoke(SystemProperties, args);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            nRet = nDefault;
        }
        return nRet;
    }


    /**
     * Set the value of the property identified by key.<br>
     * Any exception other than IllegalArgumentException is ignored.
     *
     * @param context
     * @param key
     * @param val
     * @throws IllegalArgumentException
     */
    public static void set(Context context, String key, String val) throws IllegalArgumentException {
        // There is no return value, so callers cannot tell whether the write took effect.
        try {
            try {
                DexFile df = new DexFile(new File("/system/app/Settings.apk"));
                df.close();
            } catch (IOException ignored) {
            }
            ClassLoader cl = context.getClassLoader();
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("set", new Class<?>[]{String.class, String.class});
            method.invoke(SystemProperties, new Object[]{new String(key), new String(val)});
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
        }
    }

}
