package com.newrelic.agent.android;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.io.File;
import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class NewRelicGradlePlugin$_injectMapUploadFinalizer_closure5$_closure16 extends Closure implements GeneratedClosure {
    private Reference targetTask;
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[4];
        $createCallSiteArray_1(names);
        return new CallSiteArray(NewRelicGradlePlugin$_injectMapUploadFinalizer_closure5$_closure16.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "debug";
        names[1] = "logger";
        names[2] = "name";
        names[3] = "doCall";
    }

    // Call sites are cached softly and rebuilt once collected
    private static CallSite[] $getCallSiteArray() {
        SoftReference reference = $callSiteArray;
        CallSiteArray array;
        if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    public NewRelicGradlePlugin$_injectMapUploadFinalizer_closure5$_closure16(Object _outerInstance, Object _thisObject, Reference targetTask) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
        this.targetTask = targetTask;
    }

    public Object doCall(File mappingFile) {
        CallSite[] sites = $getCallSiteArray();
        sites[0].call(sites[1].callGroovyObjectGetProperty(this), new GStringImpl(new Object[]{mappingFile, sites[2].callGetProperty(this.targetTask.get())}, new String[]{"[injectMapUploadFinalizer] Injected NewRelicMapUploadTask[", "] as finalizer to ", ""}));
        return mappingFile;
    }

    public Object call(File mappingFile) {
        CallSite[] sites = $getCallSiteArray();
        return sites[3].callCurrent(this, mappingFile);
    }

    @Generated
    public Object getTargetTask() {
        $getCallSiteArray();
        return this.targetTask.get();
    }

    protected MetaClass $getStaticMetaClass() {
        if (this.getClass() != NewRelicGradlePlugin$_injectMapUploadFinalizer_closure5$_closure16.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        } else {
            ClassInfo info = $staticClassInfo;
            if (info == null) {
                info = ClassInfo.getClassInfo(NewRelicGradlePlugin$_injectMapUploadFinalizer_closure5$_closure16.class);
                $staticClassInfo = info;
            }

            return info.getMetaClass();
        }
    }
}
