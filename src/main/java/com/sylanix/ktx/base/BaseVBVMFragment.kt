/*
 * Base fragment that builds its view binding and view model by reflection from the subclass's
 * generic type arguments, then observes the view model's shared toast and loading events. The
 * binding is inflated in onCreateView; onViewCreated then obtains the view model, registers
 * observers and calls initView and initData, so both hooks can use mBinding and vm. It also reuses
 * a loading dialog found among the child fragments, dismisses it in onStop, and checks permissions
 * through PermissionX.
 */
package com.sylanix.ktx.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.dialog.LoadingDialog
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.base.INewVersion
import com.sylanix.lib_common.utils.AppContext
import com.permissionx.guolindev.PermissionX
import java.lang.reflect.ParameterizedType

abstract class BaseVBVMFragment<VM : BaseViewModel<*>, VB : ViewBinding> : Fragment(), INewVersion {
    protected lateinit var mBinding: VB
    protected lateinit var vm: VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return initBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModel()
        registDefUIChangeLiveData()
        initView(savedInstanceState)
        initData()
    }

    open fun initView(savedInstanceState: Bundle?) {}
    open fun initData() {}

    fun registDefUIChangeLiveData() {
        vm.defUI.loadingLiveData.observeInFragment(this) {
        }
        //Toast消息
        vm.defUI.toastLiveData.observeInFragment(this) {
            ToastUtil.show(AppContext.get(), it)
        }
    }

    fun isPermissionGranted(permission: String): Boolean {
        return PermissionX.isGranted(requireContext(), permission)
    }

    private fun initBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        try {
            // Only the direct superclass's type arguments are read, so the concrete subclass must
            // extend this class directly with concrete types; index 1 is VB.
            val type = javaClass.genericSuperclass
            if (type is ParameterizedType) {
                val clazz = type.actualTypeArguments[1]
                // Rejects a type that is not a ViewBinding, or the ViewBinding interface itself,
                // because only generated binding classes have a static inflate(LayoutInflater).
                if (!ViewBinding::class.java.isAssignableFrom(clazz as Class<*>)
                    || clazz == ViewBinding::class.java
                ) {
                    throw java.lang.IllegalArgumentException("initBinding Generic error")
                }
                // The one-argument inflate is invoked statically with a null receiver and does not
                // attach the view to the container.
                mBinding = clazz.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java
                ).invoke(null, inflater) as VB
                return mBinding.root
            } else {
                throw java.lang.IllegalArgumentException("Generic error")
            }
        } catch (e: java.lang.reflect.InvocationTargetException) {
            //反射调用异常直接抛出
            throw e
        }
    }

    private fun createViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val tp = type.actualTypeArguments[0]
            // If the first type argument is not a plain Class, for example a parameterized type,
            // BaseViewModel itself is requested instead.
            val tClass = tp as? Class<*> ?: BaseViewModel::class.java
            // Scoped to this fragment's ViewModelStore, so the same instance survives
            // configuration changes of this fragment.
            vm = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)[tClass as Class<VM>]
        }
    }

    private fun getLoadingDialog(): LoadingDialog {
        // Looks for a LoadingDialog already attached as a child fragment so that show and dismiss
        // act on the same instance; otherwise a new, unattached one is returned.
        childFragmentManager.fragments.forEach { f ->
            if (f is LoadingDialog) {
                return f
            }
        }
        return LoadingDialog()
    }

    fun postLoading(show: Boolean = false) {
        // postValue lets this be called from a background thread.
        vm.defUI.loadingLiveData.postValue(show)
    }

    fun showAppLoadingDialog() {
        getLoadingDialog().show(childFragmentManager)
    }

    fun dismissAppLoadingDialog() {
        // A freshly created dialog is not added, so dismiss only runs when one is attached.
        if (getLoadingDialog().isAdded) {
            getLoadingDialog().dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        dismissAppLoadingDialog()
    }

    override fun isNewVersion(): Boolean {
        return DataManager.isNewVersionApp()
    }
}
