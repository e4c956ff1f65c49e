package app.measurement.flags;

public final class FlagProto extends LiteMessage<FlagProto, FlagProto.FlagProtoBuilder> implements ProtoView {
    private static final FlagProto DEFAULT_INSTANCE;
    private static volatile ProtoParser<FlagProto> PARSER;
    private String name;
    private boolean enabled;
    private int bitField;
    private boolean verbose;
    private int count;

    static {
        DEFAULT_INSTANCE = new FlagProto();
        LiteMessage.registerDefaultInstance(FlagProto.class, DEFAULT_INSTANCE);
    }

    private FlagProto() {
        this.name = "";
    }

    static void setName(FlagProto flagproto, String value) {
        if (flagproto == null) {
            throw null;
        }
        value.getClass();
        flagproto.bitField |= 1;
        flagproto.name = value;
    }

    @Override
    protected final Object dynamicMethod(int method, Object obj0, Object obj1) {
        switch (FlagProtoSwitchMap.ORDINAL_MAP[method - 1]) {
            case 1: {
                return new FlagProto();
            }
            case 2: {
                return new FlagProtoBuilder(null);
            }
            case 3: {
                return new RawSchemaInfo(FlagProto.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            }
            case 4: {
                return FlagProto.DEFAULT_INSTANCE;
            }
            case 5: {
                ProtoParser<FlagProto> parser = PARSER;
                if (parser == null) {
                    synchronized (FlagProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>(FlagProto.DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isVerbose() {
        return this.verbose;
    }

    public final boolean hasCount() {
        return (this.bitField & 8) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    public static final class FlagProtoBuilder extends LiteMessage.Builder<FlagProto, FlagProto.FlagProtoBuilder> implements ProtoView {
        private FlagProtoBuilder() {
            super(FlagProto.DEFAULT_INSTANCE);
        }

        FlagProtoBuilder(FlagProtoSwitchMap switchMap) {
            this();
        }

		public final FlagProto.FlagProtoBuilder setName(String name) {
			if (this.isBuilt) {
				this.copyOnWrite();
				this.isBuilt = false;
			}
			FlagProto.setName((FlagProto) this.instance, name);
			return this;
		}

		public final String getName() {
            return ((FlagProto) this.instance).getName();
        }

        public final boolean isEnabled() {
            return ((FlagProto) this.instance).isEnabled();
        }

        public final boolean isVerbose() {
            return ((FlagProto) this.instance).isVerbose();
        }

        public final boolean hasCount() {
            return ((FlagProto) this.instance).hasCount();
        }

        public final int getCount() {
            return ((FlagProto) this.instance).getCount();
        }
    }

}
