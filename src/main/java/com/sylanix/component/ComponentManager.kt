/*
 * Builds component instances from the app's manifest metadata. parse checks every metadata entry,
 * and when the value equals "IComponent" it treats the key as a class name. parseModule then loads
 * that class and calls its no-argument constructor.
 */
package com.sylanix.component

import android.content.Context
import android.content.pm.PackageManager

internal class ComponentManager(private val context: Context) {
    /**
     * Every failure is rethrown as an unchecked exception, so one bad entry stops the whole parse.
     */
    private fun parseModule(className: String): IComponent {
        var clazz: Class<*>?
        clazz = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find ConfigModule implementation", e)
        }
        var module: Any?
        module = try {
            clazz.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Unable to instantiate ConfigModule implementation for $clazz",
                e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Unable to instantiate ConfigModule implementation for $clazz",
                e)
        }
        // A class that loads and instantiates but does not implement IComponent is rejected here.
        if (module !is IComponent) {
            throw RuntimeException("Expected instanceof ConfigModule, but found: $module")
        }
        return module
    }

    fun parse(): List<IComponent> {
        val modules = ArrayList<IComponent>()
        try {
            val packageManager = context.getPackageManager()
            val applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
            // An app with no metaData gets an empty list.
            if (applicationInfo.metaData != null) {
                // For example, a meta-data entry named com.example.FooComponent with the value
                // IComponent gives one FooComponent instance, and entries with any other value are
                // skipped.
                for (key in applicationInfo.metaData.keySet()) {
                    if (COMPONENT_VALUE == applicationInfo.metaData[key]) {
                        modules.add(parseModule(key))
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Unable to find metadata to parse ConfigModule", e)
        }
        return modules
    }

    companion object {
        private const val COMPONENT_VALUE = "IComponent"
    }

}
