/*
 * Caches objects in a static in-memory map and mirrors each one to a file under the app cache
 * directory using Java serialization. put stores the value in the map at once and queues the file
 * write on a background pool. get checks the map first; on a miss, tryFindKey reads the file back
 * and refills the map. Map entries and file names both use the MD5 hash of the caller's key.
 */
package com.sylanix.businesslib.data.cache;

import com.sylanix.lib_common.utils.AppContext;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.sensorsdata.analytics.android.sdk.util.ThreadUtils;
import com.tencent.smtt.utils.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ObjectCache {
    public static final String CACHE_NAME = "ObjectCache";

    /**
     * Keyed by the hashed key. Nothing in this class removes entries, so they stay for the life of
     * the process.
     */
    private static Map<String, Object> cacheMap = new HashMap<>();

    /**
     * Hashes whose file write is in progress: added before the stream opens and removed once the
     * write ends or fails. Guarded by locking on the set itself.
     */
    private static final Set<String> writingKeys = new HashSet<>();


    /**
     * Expects the hashed name, not the raw key. Returns null if the cache dir can't be resolved,
     * the file is missing, or it can't be deserialized. On success the object also goes into the
     * map under the file name, so the next get for it skips the disk.
     */
    private static Object tryFindKey(String key) {
        File out;
        try {
            File file = AppContext.get()
                    .getApplicationContext()
                    .getCacheDir();
            File dir = new File(file.getAbsolutePath() + "/" + CACHE_NAME);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            out = new File(dir, key);
            if (!out.exists()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        ObjectInputStream objectInputStream = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(out);
            objectInputStream = new ObjectInputStream(fileInputStream);
            Object object = objectInputStream.readObject();
            cacheMap.put(out.getName(), object);
            return object;
        } catch (Exception e) {
            // the cached file can't be read back, so drop it
            try {
                if (out.exists()) {
                    out.delete();
                }

            } catch (Exception e2) {
            }
        } finally {
            IOUtils.safeClose(objectInputStream);
            IOUtils.safeClose(fileInputStream);
        }

        return null;
    }

    /**
     * Null values are dropped, so put can't be used to clear a key. Example: put("profile", p)
     * sets the map entry for MD5("profile") on the calling thread, so an immediate get returns p;
     * only later is p written to ObjectCache/<that hash> in the cache dir.
     */
    public static void put(String key, Object value) {
        if (value == null) {
            return;
        }
        String hashedKey = Md5Utils.getMD5(key);
        cacheMap.put(hashedKey, value);

        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                ObjectOutputStream objectOutputStream = null;

                try {
                    File file = AppContext.get()
                            .getApplicationContext()
                            .getCacheDir();
                    File dir = new File(file.getAbsolutePath() + "/" + CACHE_NAME);

                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    synchronized (writingKeys) {
                        writingKeys.add(hashedKey);
                    }
                    objectOutputStream = new ObjectOutputStream(new FileOutputStream(new File(dir,
                            hashedKey)));
                    // Throws for a value that isn't Serializable; the catch below then deletes the
                    // file, leaving the value only in memory.
                    objectOutputStream.writeObject(value);

                    synchronized (writingKeys) {
                        writingKeys.remove(hashedKey);
                    }
                } catch (Exception e) {
                    // Deleting the partly written file keeps later reads from meeting it. The hash
                    // is removed here because the removal on the success path was skipped.
                    try {
                        File file = AppContext.get()
                                .getApplicationContext()
                                .getCacheDir();
                        File out = new File(file.getAbsolutePath() + "/" + CACHE_NAME,
                                hashedKey);
                        if (out.exists()) {
                            out.delete();
                        }
                        synchronized (writingKeys) {
                            writingKeys.remove(hashedKey);
                        }
                    } catch (Exception e2) {

                    }
                } finally {
                    IOUtils.safeClose(objectOutputStream);
                }
            }
        });
    }


    public static Object get(String key) {
        synchronized (writingKeys) {
            if (writingKeys.contains(key)) {
                return null;
            }

        }

        String hashedKey = Md5Utils.getMD5(key);
        Object obj = cacheMap.get(hashedKey);
        if (obj == null) {
            obj = tryFindKey(hashedKey);
        }

        return obj;

    }
}
