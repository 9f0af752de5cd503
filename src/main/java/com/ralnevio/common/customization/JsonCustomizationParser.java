/*
 * Builds a JsonCustomization tree from a JSONObject by reflection. For each declared field of the
 * target class, a setter named "set" plus the capitalized field name, taking the field's type, is
 * looked up and invoked. Interface-typed fields are treated as parameterized collections: the
 * element class comes from the first generic argument, and parseArray fills an ArrayList with new
 * instances of it. Other fields with a non-empty value either recurse into parseObject for nested
 * objects, or receive a Double or the raw JSON value. parse catches every exception from this
 * chain, prints it and returns null.
 */
package com.ralnevio.common.customization;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonCustomizationParser {
    private static String capitalize(String str) {
        // Uppercases only the first character, so "textColor" becomes "TextColor" and the setter
        // name becomes "setTextColor".
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    public static JsonCustomization parse(JSONObject json) {
        if (json == null)
            return null;
        try {
            return (JsonCustomization)parseObject(json, JsonCustomization.class);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static Object parseObject(JSONObject json, Class<?> objClass) throws IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException, JSONException {
        // Each target class needs a no-argument constructor that newInstance can reach; otherwise
        // the exception ends the whole parse with null.
        Object customization = objClass.newInstance();
        Field[] fields = customization.getClass().getDeclaredFields();
        for (Field field : fields) {
            Method method;
            String str = field.getName();
            Field setter = customization.getClass().getDeclaredField(str);
            if (setter.getType().isInterface()) {
                method = customization.getClass().getDeclaredMethod("set" + capitalize(field.getName()), new Class[] { field.getType() });
                // The field must be declared with a type argument, for example List<Item>. A raw
                // type fails this cast, and parse then returns null.
                Class<?> collectionType = (Class)((ParameterizedType)setter.getGenericType()).getActualTypeArguments()[0];
                Object array = parseArray(json.optJSONArray(field.getName()), collectionType);
                method.invoke(customization, new Object[] { array });
                continue;
            } 
            // A missing key gives an empty string, so its setter is never called and the field
            // keeps the value set by the constructor.
            if (json.optString(field.getName()).length() > 0) {
                method = customization.getClass().getDeclaredMethod("set" + capitalize(field.getName()), new Class[] { field.getType() });
                JSONObject obj = json.optJSONObject(field.getName());
                if (obj == null) {
                    // JSON numbers may be read back as Integer, so Double setters get getDouble,
                    // which turns 1 into 1.0. Other setters receive the raw value, and if its type
                    // does not match the parameter, invoke throws.
                    if (method.getParameterTypes()[0] == Double.class) {
                        method.invoke(customization, new Object[] { Double.valueOf(json.getDouble(field.getName())) });
                        continue;
                    } 
                    method.invoke(customization, new Object[] { json.opt(field.getName()) });
                    continue;
                } 
                Class<?> itemClass = field.getType();
                Object item = parseObject(json.optJSONObject(field.getName()), itemClass);
                method.invoke(customization, new Object[] { item });
            } 
        } 
        return customization;
    }

    private static Object parseArray(JSONArray json, Class<?> objClass) throws IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException, JSONException {
        ArrayList<Object> list = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            // Every element must be a JSON object; any other element makes getJSONObject throw,
            // which aborts the parse.
            JSONObject entry = json.getJSONObject(i);
            Object customization = objClass.newInstance();
            Field[] fields = customization.getClass().getDeclaredFields();
            for (Field field : fields) {
                // As in parseObject, nested collections are interface-typed fields and Double
                // setters are given getDouble.
                if (field.getType().isInterface()) {
                    Method method = customization.getClass().getDeclaredMethod("set" + capitalize(field.getName()), new Class[] { field.getType() });
                    Class<?> collectionType = (Class)((ParameterizedType)field.getGenericType()).getActualTypeArguments()[0];
                    Object array = parseArray(entry.optJSONArray(field.getName()), collectionType);
                    method.invoke(customization, new Object[] { array });
                    continue;
                } 
                if (entry.optString(field.getName()).length() > 0) {
                    Method method = customization.getClass().getDeclaredMethod("set" + capitalize(field.getName()), new Class[] { field.getType() });
                    JSONObject obj = entry.optJSONObject(field.getName());
                    if (obj == null) {
                        if (method.getParameterTypes()[0] == Double.class) {
                            method.invoke(customization, new Object[] { Double.valueOf(entry.getDouble(field.getName())) });
                            continue;
                        } 
                        method.invoke(customization, new Object[] { entry.opt(field.getName()) });
                        continue;
                    } 
                    Class<?> itemClass = field.getType();
                    // A nested object inside an array element is parsed by the object routine, so
                    // the two methods recurse into each other through any depth of objects and
                    // lists.
                    Object item = parseObject(entry.getJSONObject(field.getName()), itemClass);
                    method.invoke(customization, new Object[] { item });
                } 
            } 
            list.add(customization);
        } 
        return list;
    }
}
