package app.config;

import app.encoders.ObjectFieldsEncoder;

/* A builder that encoders are registered with, one per class; T is the builder's own type. */
public interface EncoderRegistry<T> {
    EncoderRegistry registerEncoder(Class cls, ObjectFieldsEncoder encoder);
}
