package com.newrelic.agent.android;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.api.Project;

public final class NewRelicGradlePlugin$_injectMapUploadFinalizer_closure5 extends Closure implements GeneratedClosure {
    private Reference project;
    private Reference variant;
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[1];
        $createCallSiteArray_1(names);
        return new CallSiteArray(NewRelicGradlePlugin$_injectMapUploadFinalizer_closure5.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "injectMapUploadFinalizer";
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

    public NewRelicGradlePlugin$_injectMapUploadFinalizer_closure5(Object _outerInstance, Object _thisObject, Reference project, Reference variant) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
        this.project = project;
        this.variant = variant;
    }

    public Object doCall(Object variantMapUploadTask) {
        Reference<Object> taskReference = new Reference(variantMapUploadTask);
        CallSite[] sites = $getCallSiteArray();
        return sites[0].callCurrent(this, this.project.get(), taskReference.get(), this.variant.get(), new NewRelicGradlePlugin$_injectMapUploadFinalizer_closure5$_closure16(this, this.getThisObject(), taskReference));
    }

    @Generated
    public Project getProject() {
        $getCallSiteArray();
        return (Project) ScriptBytecodeAdapter.castToType(this.project.get(), Project.class);
    }

    @Generated
    public Object getVariant() {
        $getCallSiteArray();
        return this.variant.get();
    }

    protected MetaClass $getStaticMetaClass() {
        if (this.getClass() != NewRelicGradlePlugin$_injectMapUploadFinalizer_closure5.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        } else {
            ClassInfo info = $staticClassInfo;
            if (info == null) {
                info = ClassInfo.getClassInfo(NewRelicGradlePlugin$_injectMapUploadFinalizer_closure5.class);
                $staticClassInfo = info;
            }

            return info.getMetaClass();
        }
    }
}
