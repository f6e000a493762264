package app.components;

import androidx.emoji2.text.m_2;

import app.util.LazyFactory;
import app.util.AppDataHelper;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class ComponentsHolder {
    public static final ComponentsHolder instance;
    public final m_2 emojiCompat;
    public final LazyFactory componentsFactory;

    static {
        instance = (!AppDataHelper.isMainLooperReady()) ? null : createInstance();
    }

    public ComponentsHolder(m_2 compatHolder, LazyFactory lazyFactory) {
        this.emojiCompat = compatHolder;
        this.componentsFactory = lazyFactory;
    }

    private static ComponentsHolder createInstance() {
        try {
            return AndroidComponentsImpl.class.getConstructor().newInstance();
        } catch (Throwable ignored) {
            // Implementation not available; no instance is provided.
        }
        return null;
    }
}
