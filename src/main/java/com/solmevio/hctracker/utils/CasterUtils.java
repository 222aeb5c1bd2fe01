/*
 * Keeps the list of NTRIP casters as one Gson JSON array in SharedPreferences, with the uid of the
 * default caster under a separate key. getAllCasters parses that array, rewrites known old hosts,
 * appends any built-in caster whose fixed uid is absent, and sets each caster's active flag from
 * the default uid. The lookups and the insert, update, host-migration and delete methods all load
 * through getAllCasters. They change the list in memory and write the whole array back, so
 * built-ins appended on read are stored by the next write. createCasters seeds the array with
 * three built-ins when its prefs-file check fails.
 */
package com.solmevio.hctracker.utils;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmevio.hctracker.model.Caster;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.Regex;

import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient;

import static com.solmevio.hctracker.server.utils.ConstanceKt.casterHost;
import static com.solmevio.hctracker.server.utils.ConstanceKt.casterPort;
import static com.solmevio.hctracker.server.utils.ConstanceKt.shamimCasterHost;
import static com.solmevio.hctracker.server.utils.ConstanceKt.shamimCasterPort;

public class CasterUtils {
    /**
     * Preference key whose value is the whole caster list as a JSON array; every writer replaces
     * it in full rather than editing one entry.
     */
    private static final String KEY_CONNECTIONS = "KEY_NTRIP_CONNECTIONS";
    /**
     * Preference key holding the uid of the default caster; readers compare each caster's uid to
     * it, so only the caster with this uid comes back active.
     */
    private static final String DEFAULT_CATSER_UID_KEY = "DEFAULT_CASTER_UID";
    private static MyNtripClient ntripClient ;
    /**
     * Fixed uids given to the built-in casters; getAllCasters looks for them to decide which
     * built-ins to append, so changing one makes stored built-ins look missing and adds a second
     * copy.
     */
    private static final String SAMT_UID="SAMT_UID";
    private static final String SHAMIN_UID="SHAMIN_UID";
    private static final String SHAMIM_PLUS_UID = "SHAMIM_PLUS_UID";
    private static final String HIRO_UID = "hiro_uid";
    private static void initNtripClient(){
        ntripClient  = new MyNtripClient();
    }

    // The built-in casters, each at the address its setting gives (host:port, see casterHost); unset, the named one.
    private static Caster samtCaster() { return new Caster("Samt", casterHost("samtCaster", "31.24.236.8"), casterPort("samtCaster"), "", ""); }
    private static Caster shamimCaster() { return new Caster("Shamim", shamimCasterHost(), shamimCasterPort(), "", ""); }
    private static Caster shamimPlusCaster() { return new Caster("Shamim plus", casterHost("shamimPlusCaster", "Shamimplus.ssaa.ir"), casterPort("shamimPlusCaster"), "", ""); }
    private static Caster hiroCaster() { return new Caster("Hiro-Ntrip", casterHost("hiroCaster", "rtk.hiromap.com"), casterPort("hiroCaster"), "", ""); }


    /**
     * Reads existing entries from mPref but writes the seeded list to pref, so the seeded list
     * only reaches getAllCasters' callers when pref is the store they pass in.
     */
    public static void createCasters(SharedPreferences pref, SharedPreferences mPref,String packageName){
        List<Caster> connections =new ArrayList<>() ;
        SharedPreferences.Editor editor = pref.edit();
        // Whether a prefs file named casters exists in the app's shared_prefs directory chooses
        // the branch: present means a list is already stored, absent means seed one.
        File f = new File("/data/data/" + packageName + "/shared_prefs/" +"casters");
        if (f.exists() ) {
           String defaultCasterUID =  mPref.getString(DEFAULT_CATSER_UID_KEY,"");
           List<Caster> list = null;
            String connectionsJSONString = mPref.getString(KEY_CONNECTIONS,null);
            final Type type = new TypeToken<List<Caster>>() {
            }.getType();
            list = new Gson().fromJson(connectionsJSONString, type);
            // Only the caster whose uid equals the stored default uid is marked active.
            for (Caster c : list) {
                connections.add(c);
                if (c.getUid().equals(defaultCasterUID)) {
                    c.setActive(true);
                }else{
                    c.setActive(false);
                }
            }

            // The test relies on Caster's equality; when it finds no match, a fresh Shamim plus
            // entry is added under its fixed uid.
            if(!connections.contains(shamimPlusCaster())){
                Caster shamimPlus = shamimPlusCaster();
                shamimPlus.setUid(SHAMIM_PLUS_UID);
                connections.add(shamimPlus);
            }
        }else{
            // connections was created empty above, so this always holds and the three built-ins
            // are written in this order.
            if(connections.isEmpty()) {
                Caster samtServer = samtCaster();
                samtServer.setUid(SAMT_UID);
                connections.add(samtServer);

                Caster shaminServer = shamimCaster();
                shaminServer.setUid(SHAMIN_UID);
                connections.add(shaminServer);

                Caster shaminplus = shamimPlusCaster();
                shaminplus.setUid(SHAMIM_PLUS_UID);
                connections.add(shaminplus);

            }
            // Hiro is not seeded here; getAllCasters appends it on the next read.
            Gson gson = new Gson();
            String updatedConnectionsJSONString = gson.toJson(connections);
            Log.d("sffdf", "sdfdfdfdfdfdfdfdfdfdfdfdf===" + updatedConnectionsJSONString);
            editor.putString(KEY_CONNECTIONS, updatedConnectionsJSONString);
            editor.apply();
        }

    }

    /**
     * Appends the caster after whatever getAllCasters returns, so built-ins appended on read are
     * saved too. No uid check is made, so inserting an existing uid stores a second entry; commit
     * writes synchronously and the result is always true.
     */
    public static boolean InsertNtripConnection(SharedPreferences mPrefs,Caster caster) {
        SharedPreferences.Editor editor = mPrefs.edit();
        List<Caster> connections = getAllCasters(mPrefs);
        connections.add(caster);

        Gson gson = new Gson();
        String updatedConnectionsJSONString = gson.toJson(connections);
        Log.d("sffdf", "sdfdfdfdfdfdfdfdfdfdfdfdf===" + connections.size());
        editor.putString(KEY_CONNECTIONS, updatedConnectionsJSONString);
        editor.commit();
        return true;
    }

    /**
     * Rewrites casters that still point at either of two old literal IP hosts to their hostnames,
     * leaves all others untouched, then saves the full list.
     */
    public static void UpdateToNewDNS(SharedPreferences mPrefs) {
        SharedPreferences.Editor editor = mPrefs.edit();
        List<Caster> connections = getAllCasters(mPrefs);
        for (Caster c : connections) {
            if (c.getHost().equals("89.37.8.15")) {
                c.setHost("Shamim.ssaa.ir");
            }else if (c.getHost().equals("89.37.8.75")) {

                c.setHost("Shamimplus.ssaa.ir");
            }
        }

        Gson gson = new Gson();
        String updatedConnectionsJSONString = gson.toJson(connections);
        Log.d("sffdfdddd", "sdfdfdfdfdfdfdfdfdfdfdfdf===" + connections.size());
        editor.putString(KEY_CONNECTIONS, updatedConnectionsJSONString);
        editor.commit();

    }
    /**
     * Finds the first stored caster with the same uid and copies every editable field onto it. The
     * list is saved only when one matched, so false means nothing was written.
     */
    public static boolean UpdateNtripConnection(SharedPreferences mPrefs,Caster caster) {
        Log.d("CasterUtils", "caster uid = "+caster.getUid());
        boolean found =false;
        SharedPreferences.Editor editor = mPrefs.edit();
        List<Caster> connections = getAllCasters(mPrefs);
        for(Caster c:connections){
            Log.d("CasterUtils", "c uid = "+c.getUid());
            if(caster.getUid().equals(c.getUid())){
                c.setName(caster.getName());
                // The stored active flag does not last, because getAllCasters resets it from the
                // default uid on every read; setDefaultCaster is what makes a caster active.
                c.setActive(caster.isActive());
                c.setHost(caster.getHost());
                c.setMountPoint(caster.getMountPoint());
                c.setMountPointList(caster.getMountPointList());
                found =true;
                c.setUsername(caster.getUsername());
                c.setPassword(caster.getPassword());
                c.setPort(caster.getPort());
                break;
            }
        }

        if(found){
            Gson gson = new Gson();
            String updatedConnectionsJSONString = gson.toJson(connections);
            Log.d("sffdf", "sdfdfdfdfdfdfdfdfdfdfdfdf===" + connections.size());
            editor.putString(KEY_CONNECTIONS, updatedConnectionsJSONString);
            editor.commit();
            return true;
        }else{
            return false;
        }

    }
    /**
     * Reads the stored list like getAllCasters but appends no built-ins. With nothing stored, or
     * an empty stored array, it returns a new empty list.
     */
    public static List<Caster> getAllCasters2(SharedPreferences mPrefs) {
        String defaultCasterUID = mPrefs.getString(DEFAULT_CATSER_UID_KEY,"");
        List<Caster> list = null;
        String connectionsJSONString = mPrefs.getString(KEY_CONNECTIONS,null);

        final Type type = new TypeToken<List<Caster>>() {
        }.getType();
        list = new Gson().fromJson(connectionsJSONString, type);
        if (list == null || list.isEmpty()){
            list = new ArrayList<>();
        }


        for (Caster c : list) {
            if (!list.contains(c)) {
                if (c.getUid().equals(SAMT_UID)) {

                }
                if (c.getUid().equals(SHAMIN_UID)) {
                    if (c.host.equals("178.252.171.15")){
                        c.setHost("Shamim.ssaa.ir");
                    }
                }
                if (c.getUid().equals(SHAMIM_PLUS_UID)) {
                    if (c.host.equals("178.252.171.75")) {
                        c.setHost("Shamimplus.ssaa.ir");
                    }
                }
            }

            // Active is set for every entry from the default uid, whatever happened in the branch
            // above.
            if (c.getUid().equals(defaultCasterUID)) {
                c.setActive(true);
            }else{
                c.setActive(false);
            }

        }

        return list;
    }




    /**
     * Central read behind the lookups and writers. Example: a stored array holding one custom
     * caster whose uid is the default comes back as that caster, active, followed by the Samt,
     * Shamim, Shamim plus and Hiro built-ins in that order. Nothing is saved here; the appended
     * entries last only once a writer saves the list.
     */
    public static List<Caster> getAllCasters(SharedPreferences mPrefs) {
        String defaultCasterUID = mPrefs.getString(DEFAULT_CATSER_UID_KEY,"");
        List<Caster> list = null;
        String connectionsJSONString = mPrefs.getString(KEY_CONNECTIONS,null);
        boolean hasSamt =false;
        boolean hasShamim =false;
        boolean hasShamimPlus= false;
        boolean hasHiro =false;
        final Type type = new TypeToken<List<Caster>>() {
        }.getType();
        list = new Gson().fromJson(connectionsJSONString, type);
        Regex regex =new Regex(".*");
        Pattern.compile(".*");
        if (list != null && !list.isEmpty()) {
            for (Caster c : list) {
                if (c.getUid().equals(SAMT_UID)) {
                    hasSamt = true;
                }
                if (c.getUid().equals(SHAMIN_UID)) {
                    hasShamim = true;
                    if (c.host.equals("178.252.171.15")){
                        c.setHost("Shamim.ssaa.ir");
                    }
                }
                // Shamim plus counts as present by its uid or by either of its hosts, so a
                // user-added entry at that address keeps a duplicate built-in from being appended.
                if (c.getUid().equals(SHAMIM_PLUS_UID) || c.host.equals("178.252.171.75") || c.host.equals("Shamimplus.ssaa.ir")) {
                    if(c.host.equals("178.252.171.75")){
                        c.setHost("Shamimplus.ssaa.ir");
                    }
                    Log.d("plusadded", "getAllCasters: " + true);
                    hasShamimPlus= true;
                }      if (c.getUid().equals(HIRO_UID)) {
                    hasHiro = true;
                }

                if (c.getUid().equals(defaultCasterUID)) {
                    c.setActive(true);
                }else{
                    c.setActive(false);
                }
            }
        }else{
            list = new ArrayList<>();
        }

        // Missing built-ins are appended after the stored entries; the loop above has already run,
        // so their active flag is not set from the default uid.
        if(!hasSamt){
            Caster samtServer = samtCaster();
            samtServer.setUid(SAMT_UID);
            list.add(samtServer);
        }

        if(!hasShamim){
            Caster shaminServer = shamimCaster();
            shaminServer.setUid(SHAMIN_UID);
            list.add(shaminServer);
        }
        // Both the equality test against a fresh built-in and the presence flag must fail before a
        // Shamim plus entry is added.
        if(!list.contains(shamimPlusCaster())){
            if(!hasShamimPlus) {
                Log.d("shplusadded", "getAllCasters: " + hasShamimPlus);
                Caster shamimPlus = shamimPlusCaster();
                shamimPlus.setUid(SHAMIM_PLUS_UID);
                list.add(shamimPlus);
            }
        }
        if(!hasHiro){
            Caster Hiro = hiroCaster();
            Hiro.setUid(HIRO_UID);
            list.add(Hiro);
        }
           else{
            if (list != null && list.isEmpty()) {
                Caster samtServer = samtCaster();
                samtServer.setUid(SAMT_UID);
                list.add(samtServer);

                Caster shaminServer = shamimCaster();
                shaminServer.setUid(SHAMIN_UID);
                list.add(shaminServer);

                Caster shaminplus = shamimPlusCaster();
                shaminplus.setUid(SHAMIM_PLUS_UID);
                list.add(shaminplus);

                Caster hiro = hiroCaster();
                hiro.setUid(HIRO_UID);
                list.add(hiro);
            }
        }

        return list;
    }

    /**
     * Searches the list with built-ins included and returns null when no caster carries the stored
     * default uid.
     */
    public static Caster getDefaultCaster(SharedPreferences mPrefs){
        String defaultCasterUID = mPrefs.getString(DEFAULT_CATSER_UID_KEY,"");
        for(Caster caster:CasterUtils.getAllCasters(mPrefs)) {
            if (caster.getUid().equals(defaultCasterUID)) {
                return caster;
            }
        }
        return null;
    }

    /**
     * Searches the list with built-ins included; returns the first caster whose uid matches, or
     * null.
     */
    public static Caster getCaster(SharedPreferences mPrefs,String uid){
        for(Caster caster:CasterUtils.getAllCasters(mPrefs)){
            if (caster.getUid().equals(uid)) {
                return caster;
            }
        }
        return null;
    }

    /**
     * Only records the uid, asynchronously through apply. The caster need not be in the list, and
     * the result is always true; the next getAllCasters read marks it active.
     */
    public static boolean setDefaultCaster(SharedPreferences mPrefs, Caster caster) {

        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(DEFAULT_CATSER_UID_KEY,caster.getUid());
        editor.apply();




        return true;
    }

    /**
     * Removes every entry with the caster's uid, saves the rest with apply, and returns whether
     * any was removed. Deleting a built-in lasts only until the next getAllCasters read appends it
     * again under its fixed uid.
     */
    public static boolean deleteConnection(SharedPreferences mPrefs, Caster caster) {
        SharedPreferences.Editor editor = mPrefs.edit();
        boolean removed =false;
        List<Caster> connections = getAllCasters(mPrefs);

        Log.d("size", "deleteConnection: size" + connections.size());
        String defaultCasterUID = mPrefs.getString(DEFAULT_CATSER_UID_KEY,"");
        Iterator<Caster> i =connections.iterator();
        while(i.hasNext()){
            Caster cc = i.next();
            if(cc.getUid().equals(caster.getUid())){
                i.remove();
                removed =true;
            }
        }
        Gson gson = new Gson();
        String connectionsJSONString = gson.toJson(connections);
        Log.d("here", "connections count = "+connections.size());
        editor.putString(KEY_CONNECTIONS,connectionsJSONString);
        editor.apply();
        return removed;
    }

    private static List<Caster> pupulateDefaultServers(List<Caster> connections) {
        return null;
    }
}
