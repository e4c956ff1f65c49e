package app.measurement.flags;

final class StringFlag
  extends ConfigFlag<String>
{
  StringFlag(UriConfig config, String name, String defaultValue)
  {
    super(config, name, defaultValue, true, null);
  }
  
  @Override
  final String convert(Object paramObject)
  {
    if ((paramObject instanceof String)) {
      return (String)paramObject;
    }
    return null;
  }
}
