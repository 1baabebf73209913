/*
 * Builds mock instances of reflected types by recursion. Each private mock call raises the context
 * depth and records the name, then returns null at the configured depth or under @Null, hands
 * registered types to the TypeManager's generators, or builds arrays element by element and other
 * classes by constructor plus field filling. Constructor and field lists sit in static caches
 * shared by all instances. The finally block undoes the depth and path steps on every exit,
 * including exceptions.
 */
package com.example.mocker;

import com.example.mocker.anno.Null;
import com.example.mocker.anno.Size;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * 支持null
 * 支持泛型（container、自定义的）
 * Collection & Map
 * 自定义属性数目，深度
 * 自定义propety。（默认值，长度）
 * 字段
 */
public class MockerBean {
    /**
     * Shared by every MockerBean instance and thread, hence synchronized. Weak keys do not keep the
     * cached classes loaded.
     */
    private static final Map<Class, Constructor[]> constructCache = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Holds each class's fields, inherited ones included, as FieldUtils.getAllFields returns them;
     * filled the first time that class's fields are written.
     */
    private static final Map<Class, Field[]> fieldCache = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Consulted for each type before any reflective construction, so a registered entry overrides
     * the array and object paths below.
     */
    private TypeManager typeManager;
    /**
     * Supplies the per-name depth limit; the setters change this and typeManager independently, so
     * they can end up holding different configs.
     */
    private MockConfig  mockConfig;

    public MockerBean() {
        this(new MockConfig());
    }

    public MockerBean(TypeManager typeManager) {
        this.typeManager = typeManager;
        // Reuses the manager's config so the depth check and the generators read the same
        // settings.
        this.mockConfig = typeManager.getMockConfig();
    }

    public MockerBean(MockConfig mockConfig) {
        this.mockConfig = mockConfig;
        this.typeManager = new TypeManager(mockConfig);
    }

    public <T> T mock(Type clz) {
        // Each top-level call starts from a new MockContext given this bean, so depth and path do
        // not carry over between calls.
        return mock(clz, new MockContext(this));
    }

    /**
     * Mocks within the given context, one level deeper than the caller, so generators that fill
     * elements count toward the depth limit.
     */
    public <T> T mock(Type clz, MockContext mockContext) {
        return mock(clz, null, null, mockContext);
    }

    private <T> T mock(Type type, String name, Annotation[] pAnno, MockContext mockContext) {
        try {
            mockContext.incDepth();
            mockContext.addPath(name);
            // Depth rises by one per nested call, so the equality fires at the first level
            // reaching the limit matched for this name; primitive and wrapper classes are still
            // generated there, which keeps a primitive field or parameter from receiving null.
            if (mockContext.getCurrentDepth() == mockConfig.getMatchedConfig(name).getDepth()
                    && !(type instanceof Class && ClassUtils.isPrimitiveOrWrapper(((Class) type)))) {
                return null;
            }
            // @Null takes precedence over any generator, so an annotated array or collection comes
            // back null rather than empty.
            if (Utils.hasAnnotation(pAnno, Null.class)) {
                return null;
            }
            // The lookup is exact: a plain class or an explicitly registered parameterized type
            // matches, while List<String> falls through to the parameterized branch.
            if (typeManager.containsType(type)) {
                return (T) typeManager.getTypeGenerator(type).generate(type, name, pAnno, mockContext);
            } else if (type instanceof Class) {
                Class<T> clz = (Class<T>) type;
                if (clz.isArray()) {
                    // The length is asked of the context with the @Size annotation, which may be
                    // null; every element is then mocked under the array's own name and
                    // annotations, each one level deeper.
                    Size  size = Utils.findAnnotation(pAnno, Size.class);
                    int mockedSize = mockContext.mockSize(name, size);
                    Object array = Array.newInstance(clz.getComponentType(),mockedSize);
                    for(int i=0;i<mockedSize;i++){
                        Array.set(array,i,mock(clz.getComponentType(), name, pAnno, mockContext));
                    }
                    return (T)array;
                }
                // Fields are written after construction, so values the constructor set are
                // overwritten.
                T instance = createInstance(clz, mockContext);
                writeFields(clz, instance, pAnno, mockContext);
                return instance;
            } else if (type instanceof ParameterizedType) {
                // A registered raw type such as List gets the full parameterized type so its
                // generator can read the type arguments; otherwise the arguments are dropped and
                // the raw class is mocked.
                if (typeManager.containsType(((ParameterizedType) type).getRawType())) {
                    TypeGenerator typeGenerator = typeManager.getTypeGenerator(((ParameterizedType) type).getRawType());
                    return (T) typeGenerator.generate(type, name, pAnno, mockContext);
                } else {
                    return mock(((ParameterizedType) type).getRawType(), name, pAnno, mockContext);
                }
            } else if(type instanceof GenericArrayType){
                Size  size = Utils.findAnnotation(pAnno, Size.class);
                int mockedSize = mockContext.mockSize(name, size);
                Type genericComponentType = ((GenericArrayType)type).getGenericComponentType();
                Object array = null;
                // The array's class is the component's erasure: a class as it is, a parameterized
                // type by its raw type.
                if(genericComponentType instanceof Class){
                    array = Array.newInstance((Class)genericComponentType,mockedSize);
                } else if (genericComponentType instanceof ParameterizedType){
                    array = Array.newInstance((Class)((ParameterizedType)genericComponentType).getRawType(),mockedSize);
                }  else if (genericComponentType instanceof GenericArrayType){
                    // A two-level array such as List<String>[][] is first allocated rectangular
                    // here, then each row is replaced by the recursive mock below, which draws its
                    // own length.
                    Type subComponentType = ((GenericArrayType) genericComponentType).getGenericComponentType();
                    Class subComponentClass = null;
                    if(subComponentType instanceof GenericArrayType){
                        throw new MockException("unsupport 3rd depth array for type:" + type.getTypeName());
                    } else if(subComponentType instanceof Class)
                        subComponentClass = (Class)subComponentType;
                    else if(subComponentType instanceof ParameterizedType)
                        subComponentClass = (Class)((ParameterizedType) subComponentType).getRawType();
                    int subSize = mockContext.mockSize(name, size);
                    array = Array.newInstance(subComponentClass,mockedSize,subSize);
                } else{
                    throw new MockException("unsupport mock Array type: " + genericComponentType.getTypeName());
                }
                for(int i=0;i<mockedSize;i++){
                    // Elements are mocked with the generic component type, so parameterized
                    // elements still reach their generator with type arguments.
                    Array.set(array,i,mock(genericComponentType, name, pAnno, mockContext));
                }
                return (T)array;
            } else {
                throw new MockException("unsupport mock type: " + type.getTypeName());
            }
        } finally {
            mockContext.decDepth();
            // Null names were not pushed, so popping here would drop the caller's name.
            if (name != null) {
                mockContext.removePath();
            }
        }
    }


    private <T> void writeFields(Class<T> clz, T instance, Annotation[] pAnno, MockContext mockContext) {
        // Fields come from the whole class hierarchy; static ones are skipped so class-wide state
        // is never written.
        Field[] allFields = fieldCache.computeIfAbsent(clz, FieldUtils::getAllFields);
        for (Field field : allFields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                // Each field is mocked under its own name and annotations, which select its
                // config, @Null and @Size.
                Object fieldValue = mock(field.getGenericType(), field.getName(), field.getAnnotations(), mockContext);
                // Access is forced, so private fields are filled too; an access failure becomes
                // IllegalArgumentException.
                FieldUtils.writeField(field, instance, fieldValue, true);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("can not generate field: " + field.getName() + " for class: " + clz.getCanonicalName(), e);
            }
        }
    }

    private <T> T createInstance(Class<T> clz, MockContext mockContext) {
        try {
            // Only public constructors are listed, so a class without one reaches the exception
            // after the loop.
            Constructor<?>[] constructors = constructCache.computeIfAbsent(clz, Class::getConstructors);
            List<Constructor<?>> cons = Arrays.asList(constructors.clone());
            // The sort works on a copy, so the shared cached array is never reordered. Ties keep
            // their existing order.
            cons.sort(Comparator.comparing(it -> it.getParameterTypes().length));
            // only the constructor with the fewest parameters is tried
            for (Constructor<?> con : cons) {
                con.setAccessible(true);
                if (con.getParameterTypes().length == 0) {
                    return (T) con.newInstance();
                } else {
                    Object[] pArray = new Object[con.getParameterCount()];
                    for (int i = 0; i < con.getParameterCount(); i++) {
                        Type pType = con.getGenericParameterTypes()[i];
                        Annotation[] pAnno = con.getParameterAnnotations()[i];
                        // Parameters are mocked without a name, so the path stays unchanged and
                        // the config matched for a null name applies.
                        pArray[i] = mock(pType, null, pAnno, mockContext);
                    }
                    return (T) con.newInstance(pArray);
                }
            }
            throw new IllegalArgumentException("can not find constructor for clz: " + clz.getCanonicalName());
        } catch (IllegalAccessException e) {
            throw new MockException("error consturct object for clz: " + clz.getCanonicalName(), e);
        } catch (InstantiationException e) {
            throw new MockException("error consturct object for clz: " + clz.getCanonicalName(), e);
        } catch (InvocationTargetException e) {
            throw new MockException("error consturct object for clz: " + clz.getCanonicalName(), e);
        }
    }


    public TypeManager getTypeManager() {
        return typeManager;
    }

    public void setTypeManager(TypeManager typeManager) {
        this.typeManager = typeManager;
    }

    public MockConfig getMockConfig() {
        return mockConfig;
    }

    public void setMockConfig(MockConfig mockConfig) {
        this.mockConfig = mockConfig;
    }

}
